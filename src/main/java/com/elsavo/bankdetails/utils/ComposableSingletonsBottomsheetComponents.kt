/*
 * Holds one shared composable for use inside a Row; its body is empty, so it draws nothing.
 */
package com.elsavo.bankdetails.utils

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ComposableSingletonsBottomsheetComponents {

    @JvmField
    var lambda_1: @Composable RowScope.() -> Unit = { }

    /**
     * Reads the mutable field on each call, so reassignments are seen.
     */
    internal fun getLambda_1(): @Composable (RowScope.() -> Unit) {
        return lambda_1
    }
}
