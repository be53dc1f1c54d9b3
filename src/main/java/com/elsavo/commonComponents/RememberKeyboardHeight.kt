package com.elsavo.commonComponents

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * Height of the soft keyboard as it stands in this composition (0 when it is hidden); reading
 * the IME insets makes the caller recompose as the keyboard opens and closes.
 */
@Composable
fun rememberKeyboardHeight(): Dp {
    val density = LocalDensity.current
    val imeBottom = WindowInsets.ime.getBottom(density)
    return with(density) { imeBottom.toDp() }
}
