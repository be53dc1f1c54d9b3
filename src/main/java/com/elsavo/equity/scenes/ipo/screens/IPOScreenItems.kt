/*
 * Adapts the four IPO lists (open, upcoming, transactions, past) to lazy-list rows. Each extension
 * builds its item object once with remember, keyed by the row's data and its whole list, and then
 * calls that object with the LazyItemScope and the row index. Recomposing with equal keys reuses
 * the object, while a changed row or list builds a new one.
 */
package com.elsavo.equity.scenes.ipo.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.elsavo.equity.service.model.IPOStocks
import com.elsavo.equity.service.model.IPOTransactionListResponse

/**
 * The rows of the IPO tabs: each draws the card for [index] of its list through the item class
 * beside it (which also leaves out the gap after the last card).
 */
@Composable
fun LazyItemScope.CurrentlyOpenItem(
    index: Int,
    data: IPOStocks,
    currentIpoData: List<IPOStocks>,
    imageValidationState: SnapshotStateMap<String?, Boolean>,
    setImagePreviewResult: (String?) -> Unit,
    showPreview: MutableState<Boolean>,
    selectedImageUrl: MutableState<String?>,
    selectedItemIndex: MutableState<String>,
    showBottomSheet: MutableState<Boolean>,
    transactionDetailsData: List<IPOTransactionListResponse>,
    redirectToApplyScreen: (String) -> Unit,
) {
    // Only these four values are keys. imageValidationState, the preview callback and the
    // MutableState holders are captured when the object is built, and they stay in it until one of
    // the keys changes.
    val item = remember(data, currentIpoData, transactionDetailsData, redirectToApplyScreen) {
        CurrentlyOpenScreenItemContent(
            currentIpoData, imageValidationState, currentIpoData, setImagePreviewResult, showPreview,
            selectedImageUrl, selectedItemIndex, showBottomSheet, transactionDetailsData, redirectToApplyScreen,
        )
    }
    item(this, index)
}

@Composable
fun LazyItemScope.UpComingItem(index: Int, data: IPOStocks, upComingIpoData: List<IPOStocks>) {
    // remember compares keys with equals, so a new upcoming list with the same contents keeps the
    // existing object.
    val item = remember(data, upComingIpoData) { CurrentlyOpenScreenUpComingItem(upComingIpoData, upComingIpoData) }
    item(this, index)
}

@Composable
fun LazyItemScope.TransactionItem(
    index: Int,
    data: IPOTransactionListResponse,
    transactionDetailsData: List<IPOTransactionListResponse>,
    selectedData: MutableState<IPOTransactionListResponse>,
    isSuccessBottomSheetVisible: MutableState<Boolean>,
) {
    // selectedData and isSuccessBottomSheetVisible are not keys, so the holders captured when the
    // object was built are kept until the row or the list changes.
    val item = remember(data, transactionDetailsData) {
        IPOTransactionDetailsItem(transactionDetailsData, transactionDetailsData, selectedData, isSuccessBottomSheetVisible)
    }
    item(this, index)
}

@Composable
fun LazyItemScope.PastItem(index: Int, data: IPOStocks, list: List<IPOStocks>) {
    val item = remember(data, list) { PastIPOCardItem(list, list) }
    item(this, index)
}
