/*
 * Adds one row per investor to a lazy list. Each row whose triple equals the current pending
 * choice is marked as selected, and a tapped investor becomes the new pending choice.
 */
package com.elsavo.bankdetails.utils

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

private class InvestorNameSelectorItems(
    private val investorNames: List<Triple<String, String, String>>,
    private val selectingInvestor: MutableState<Triple<String, String, String>?>,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.items(investorNames) { investorName ->
            val isSelectedInvestor = investorName == selectingInvestor.value
            // Equality is by value, so two identical triples in the list would both show as
            // selected.
            InvestorListItem(
                investor = investorName,
                isSelected = isSelectedInvestor,
                onInvestorSelected = remember<(Triple<String, String, String>) -> Unit> {
                    {
                        selectingInvestor.value = it
                    }
                })
        }
    }
}
