/*
 * Returns a lambda that forwards each redirect flag and index unchanged to
 * changeAddressRedirection.
 */
package com.elsavo.equity.scenes.compose

import androidx.compose.runtime.Composable

@Composable
internal fun equityComponentScreenAddressRedirect(
    changeAddressRedirection: (Boolean, Int) -> Unit
): (Boolean, Int) -> Unit =
    { redirect, index ->
        changeAddressRedirection(redirect, index)
    }
