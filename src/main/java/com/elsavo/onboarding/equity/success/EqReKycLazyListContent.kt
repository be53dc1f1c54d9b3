/*
 * Fills a lazy column in a fixed order: a header item, a PDF download card, one expandable card
 * per entry from getReKycONSuccessExpandData, then an address item. The view model and the
 * expanded-ids state go to every card, and the address state goes only to the last item.
 */
package com.elsavo.onboarding.equity.success

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.elsavo.mutualfund.services.network.response.FIReachUsResponse
import com.elsavo.network.model.data.getReKycONSuccessExpandData
import com.elsavo.onboarding.mf.viewmodel.ONRIDocumentsDownloadViewModel

class EqReKycLazyListContent(
    private val viewModel: ONRIDocumentsDownloadViewModel,
    private val expandedItemIdsDelegate: State<List<Int>>,
    private val fiAddressDelegate: MutableState<FIReachUsResponse?>,
) {
    operator fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item(content = ComposableSingletonsEQReKYCONSuccessScreenKt.lambda1)

        lazyColumn.item { PdfDownloadCardItem(viewModel)(this) }

        // The expandable cards are read once and shared by every item
        val expandData = getReKycONSuccessExpandData()
        // The item count comes from the same list that each EqReKycItemContent indexes into, so
        // every index stays in range.
        lazyColumn.items(expandData.size) { index ->
            with(
                EqReKycItemContent(
                    items = expandData,
                    viewModel = viewModel,
                    expandedItemIdsDelegate = expandedItemIdsDelegate
                )
            ) {
                invoke(index)
            }
        }

        lazyColumn.item { AddressItem(fiAddressDelegate)(this) }
    }
}
