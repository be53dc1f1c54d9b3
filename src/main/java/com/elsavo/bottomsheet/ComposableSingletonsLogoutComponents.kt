/*
 * Holds one shared composable lambda that emits no UI, for use within the package.
 */
package com.elsavo.bottomsheet

import androidx.compose.runtime.Composable

object `ComposableSingletons$LogoutComponentsKt` {
    // Content that renders nothing
    private val emptyContent: @Composable () -> Unit = {
    }

    internal val lambda_1: @Composable () -> Unit = emptyContent
}
