/*
 * Returns a lambda that does nothing when invoked.
 */
package com.elsavo.equity.scenes.compose

import androidx.compose.runtime.Composable

@Composable
internal fun equityComponentScreenNoOp(): () -> Unit {
    return {}
}
