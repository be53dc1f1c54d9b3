/*
 * Offset callback that ignores the offset and sets the shared sheet flag to false.
 */
package com.elsavo.onboarding.mf.setpassword

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class HideSheetOnOffsetAction(private val showSheet: MutableState<Boolean>) :
    (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        showSheet.value = false
    }
}
