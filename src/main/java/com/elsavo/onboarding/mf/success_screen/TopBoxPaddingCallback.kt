/*
 * Callback for layout coordinates: it converts the measured pixel height to Dp with the given
 * density and stores it in topBoxPadding, so composables that read it recompose.
 */
package com.elsavo.onboarding.mf.success_screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

class TopBoxPaddingCallback(
    private val density : Density,
    private val topBoxPadding : MutableState<Dp>
) : (LayoutCoordinates) -> Unit{
    override fun invoke(coordinates: LayoutCoordinates) {
        density.run {
            topBoxPadding.value = coordinates.size.height.toDp()
        }
    }
}
