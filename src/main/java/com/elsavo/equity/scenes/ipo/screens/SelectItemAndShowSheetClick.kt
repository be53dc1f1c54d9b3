/*
 * Click handler that records the stock's id as the current selection and then sets the flag that
 * shows the bottom sheet, both in caller-owned Compose state.
 */
package com.elsavo.equity.scenes.ipo.screens

import androidx.compose.runtime.MutableState
import com.elsavo.equity.service.model.IPOStocks

class SelectItemAndShowSheetClick(
    private val data: IPOStocks,
    private val selectedItemIndex: MutableState<String>,
    private val showBottomSheet: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        selectedItemIndex.value = data.id
        showBottomSheet.value = true
    }
}
