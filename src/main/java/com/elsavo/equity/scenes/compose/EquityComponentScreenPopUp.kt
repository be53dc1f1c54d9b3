/*
 * Returns a popUpTo configuration that also removes the target destination itself.
 */
package com.elsavo.equity.scenes.compose

import androidx.compose.runtime.Composable
import androidx.navigation.PopUpToBuilder

@Composable
internal fun equityComponentScreenPopUp(): (PopUpToBuilder) -> Unit =
    { it.inclusive = true }
