/*
 * Closes a nested dropdown by clearing its shared expanded flag on any tap, whatever the offset.
 */
package com.elsavo.onboarding.mf.welcome

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class NestedDropdownDismissHandler(
    private val isDropdownExpanded: MutableState<Boolean>
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        isDropdownExpanded.value = false
    }
}
