/*
 * Confirms the pending investor choice by passing its three parts to onSelect, then hides the
 * sheet.
 */
package com.elsavo.bankdetails.utils

import androidx.compose.runtime.MutableState

private class InvestorSelectConfirmAction(
    private val selectingInvestor: MutableState<Triple<String, String, String>?>,
    private val onSelect: (String, String, String) -> Unit,
    private val isBottomSheetVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // With nothing chosen, onSelect is skipped but the sheet still closes.
        selectingInvestor.value?.let {
            selectingInvestor.value = it
            onSelect(it.first, it.second, it.third)
        }
        isBottomSheetVisible.value = false
    }
}
