package com.elsavo.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * A single empty composable, reused wherever this popup must fill a slot with no content.
 */
object `ComposableSingletons$LogoutConfirmationPopupKt` {
    // Content that renders nothing
    private val emptyContent: @Composable () -> Unit = {
    }

    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1970518716, false, emptyContent) as Function2<Composer, Int, Unit>
}
