package com.elsavo.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Shared no-op content for a slot that needs a composable but should draw nothing.
 */
object `ComposableSingletons$LogoutComponentsKt` {
    // Content that renders nothing
    private val emptyContent: @Composable () -> Unit = {
    }

    @Suppress("UNCHECKED_CAST")
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1686706423, false, emptyContent) as Function2<Composer, Int, Unit>
}
