/*
 * Collects API result events for the IPO listing tabs and writes them into Compose states that the
 * screen reads: the loading flag, the transaction list, the stock-list response, and the error
 * sheet with its message. A successful cancellation triggers both fetches on the view model and
 * returns the pager to its first page.
 */
package com.elsavo.equity.scenes.ipo.screens

import androidx.compose.runtime.MutableState

import com.elsavo.equity.scenes.ipo.IPOListingScreenViewModel
import com.elsavo.equity.service.model.IPOStockListResponse
import com.elsavo.equity.service.model.IPOTransactionListResponse
import com.elsavo.network.model.ApiResultEvents
import com.google.accompanist.pager.PagerState

import kotlinx.coroutines.flow.FlowCollector

internal class TabLayoutContentCollector(
    private val viewModel: IPOListingScreenViewModel,
    private val pagerState: PagerState,
    private val isLoading: MutableState<Boolean>,
    private val transactionDetailsData: MutableState<List<IPOTransactionListResponse>>,
    private val ipoTabDetails: MutableState<IPOStockListResponse?>,
    private val isErrorBottomSheetVisible: MutableState<Boolean>,
    private val errorMessage: MutableState<String>,
) : FlowCollector<ApiResultEvents> {
    override suspend fun emit(value: ApiResultEvents) {
        when (value) {
            is ApiResultEvents.ShowProgressLoader -> {
                // The loader state mirrors the event's flag, so the same event type both shows and
                // hides it.
                isLoading.value = value.isLoading
            }

            is ApiResultEvents.SuccessWithIPOTransaction -> {
                transactionDetailsData.value = value.param1
            }

            is ApiResultEvents.SuccessWithIPOStockList -> {
                ipoTabDetails.value = value.param1
            }

            is ApiResultEvents.SuccessWithIPOCancelTransaction -> {
                // Both lists are requested again after a cancel. Because scrollToPage suspends,
                // emit returns only after the pager has moved to page 0.
                viewModel.fetchIPOStockList()
                viewModel.fetchIPOTransactions()
                pagerState.scrollToPage(0)
            }

            is ApiResultEvents.ShowErrorObject -> {
                isErrorBottomSheetVisible.value = true
                errorMessage.value = value.networkError.errorMessage()
            }

            else -> {}
        }
    }
}
