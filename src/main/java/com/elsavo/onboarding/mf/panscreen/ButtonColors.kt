/*
 * Groups the border, container and text colors used to style a button.
 */
package com.elsavo.onboarding.mf.panscreen

import androidx.compose.ui.graphics.Color

data class ButtonColors(
    val borderColor: Color,
    val containerColor: Color,
    val textColor: Color
)
