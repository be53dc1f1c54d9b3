/*
 * Fills a LazyColumn with one AnnualIncomeItemContent row per annual income option, sharing the
 * selection state and callbacks across all rows.
 */
package com.elsavo.commonComponents

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.elsavo.network.model.request.FICommonLookupValue

internal class AnnualIncomeLazyListContent(
    private val content: List<FICommonLookupValue>,
    private val selectedButtonState: MutableState<FICommonLookupValue>,
    private val onItemSelected: (FICommonLookupValue) -> Unit,
    private val onDismiss: () -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumnScope: LazyListScope) {
        val list = this.content
        val selectedState = this.selectedButtonState
        val itemSelectedAction = this.onItemSelected
        val dismissAction = this.onDismiss
        // The same list serves as both items and content, so the divider rule counts the rows
        // actually shown.
        val itemContent = AnnualIncomeItemContent(list, list, selectedState, itemSelectedAction, dismissAction)
        // A null key leaves rows keyed by position; inside the lambda, this is the LazyItemScope
        // passed to the row.
        lazyColumnScope.items(list.size, null, AnnualIncomeItemKey(list)) { index ->
            itemContent(this, index)
        }
    }
}
