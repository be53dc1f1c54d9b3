/*
 * Closes a dropdown by setting its shared expanded flag to false, whatever tap offset it receives.
 */
package com.elsavo.onboarding.mf.welcome

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class DropdownDismissHandler(
    private val isDropdownExpanded: MutableState<Boolean>
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        isDropdownExpanded.value = false
    }
}
