/*
 * Gesture callback that ignores the offset and clears whatever focus the FocusManager holds.
 */
package com.elsavo.onboarding.mf.nominee

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

class NomineeScaffoldFocusClear(
    private val focusManager: FocusManager
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        focusManager.clearFocus()
    }
}
