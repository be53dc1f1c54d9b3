/*
 * Offset callback that ignores the position and clears Compose focus from whichever element holds
 * it.
 */
package com.elsavo.onboarding.mf.nominee

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

internal class NomineeUiFocusClear(
    private val focusManager: FocusManager
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) = focusManager.clearFocus()
}
