/*
 * No-argument callback that sets the shared flag opening the logout confirmation sheet.
 */
package com.elsavo.onboarding.mf.setpassword

import androidx.compose.runtime.MutableState

internal class ShowLogoutSheetAction(private val isLogoutConformationBottomSheetVisible: MutableState<Boolean>) :
    () -> Unit {
    override fun invoke() {
        isLogoutConformationBottomSheetVisible.value = true
    }
}
