/*
 * Handles a click on one annual income option: it stores the item as the selection, passes it to
 * onItemSelected, then calls onDismiss.
 */
package com.elsavo.commonComponents

import androidx.compose.runtime.MutableState
import com.elsavo.network.model.request.FICommonLookupValue

internal class AnnualIncomeItemClick(
    private val selectedButtonState: MutableState<FICommonLookupValue>,
    private val item: FICommonLookupValue,
    private val onItemSelected: (FICommonLookupValue) -> Unit,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() = this.invoke2()

    /**
     * Dismiss runs last, after the choice is stored and reported.
     */
    fun invoke2() {
        this.selectedButtonState.value = this.item
        this.onItemSelected(this.item)
        this.onDismiss()
    }
}
