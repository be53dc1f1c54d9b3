/*
 * Confirms a bottom-sheet choice by passing the selected value to onItemSelected only if it is
 * non-null, then calls onDismiss either way, so the sheet closes even when nothing is chosen.
 */
package com.elsavo.commonComponents

import androidx.compose.runtime.MutableState

internal class BottomSheetSelectAction(
    private val selectedButtonState: MutableState<String?>,
    private val onDismiss: () -> Unit,
    private val onItemSelected: (String) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        selectedButtonState.value?.let { selectedValue ->
            onItemSelected(selectedValue)
        }
        onDismiss()
    }
}
