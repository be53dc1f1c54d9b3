/*
 * Tap handler that ignores the tapped Offset and clears focus through the given FocusManager.
 */
package com.elsavo.onboarding.mf.fewMoreScreens

import androidx.compose.ui.focus.FocusManager

private class ClearFocusOnTap(
    private val localFocusManager: FocusManager,
) :
    (androidx.compose.ui.geometry.Offset) -> Unit {
    override fun invoke(p1: androidx.compose.ui.geometry.Offset) {
        localFocusManager.clearFocus()
    }
}
