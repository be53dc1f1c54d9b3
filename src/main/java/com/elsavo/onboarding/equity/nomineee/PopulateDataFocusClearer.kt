/*
 * Clears the current focus through the focus manager whenever invoked; the tapped Offset is
 * ignored.
 */
package com.elsavo.onboarding.equity.nomineee

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

internal class PopulateDataFocusClearer(
    private val focusManager: FocusManager
) : (Offset) -> Unit {

    override fun invoke(offset: Offset) {
        focusManager.clearFocus()
    }
}
