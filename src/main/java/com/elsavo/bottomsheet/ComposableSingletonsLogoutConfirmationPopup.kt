/*
 * Keeps a single composable lambda that draws nothing, shared as one instance across the package.
 */
package com.elsavo.bottomsheet

import androidx.compose.runtime.Composable

object `ComposableSingletons$LogoutConfirmationPopupKt` {
    // Content that renders nothing
    private val emptyContent: @Composable () -> Unit = {
    }

    internal val lambda_1: @Composable () -> Unit = emptyContent
}
