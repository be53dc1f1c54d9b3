/*
 * Tap handler that closes the sheet by setting showSheet to false; the tapped offset is ignored.
 */
package com.elsavo.onboarding.mf.setpassword

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

class DismissSheetOnTap(
    private val showSheet: MutableState<Boolean>
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        showSheet.value = false
    }

}
