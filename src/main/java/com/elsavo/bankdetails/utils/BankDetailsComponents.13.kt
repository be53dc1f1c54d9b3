package com.elsavo.bankdetails.utils

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elsavo.bankdetails.data.network.response.BankListData
import com.elsavo.bankdetails.data.network.response.BankMandateList

@Composable
fun ShowMandateView(
    bankList: BankListData,
    mandateDetails: List<BankMandateList>,
    onShowDeleteCancelSheet: (Triple<BottomSheetType, String, String>) -> Unit,
    mandatesWithDeleteAction: Map<String, Boolean>
) {
    // Remembered here so the list and the scrollbar spacer share one state.
    val state = rememberLazyListState()

    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // With no mandates there is no list and no scrollbar.
        if (mandateDetails.isEmpty()) {
            EmptyMandateView(bankList)
        } else {
            // More than one mandate gets a taller list area
            Box(
                modifier = if (mandateDetails.size > 1) {
                    // heightIn caps only the maximum: a short list wraps its content, a longer one
                    // scrolls within the cap.
                    Modifier
                        .fillMaxWidth()
                        .heightIn(max = 400.dp)
                } else {
                    Modifier
                        .fillMaxWidth()
                        .heightIn(max = 200.dp)
                }
            ) {
                Row(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // Weighted children are measured last, so the list takes the width left after
                    // the scrollbar spacer.
                    LazyColumn(
                        modifier = Modifier.weight(1f),
                        state = state
                    ) {
                        items(mandateDetails) { mandate ->
                            MandateItem(
                                mandate,
                                onShowDeleteCancelSheet,
                                mandatesWithDeleteAction
                            )
                        }
                        // Keeps 16 dp below the last mandate.
                        item {
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                    }
                    // This spacer holds no content; it carries verticalScrollbar, driven by the
                    // same list state as the LazyColumn.
                    Spacer(
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(start = 5.dp, top = 10.dp)
                            .verticalScrollbar(state)
                    )
                }
            }
        }
    }
}
