package com.elsavo.onboarding.equity.review

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elsavo.commonComponents.ShowInfoBottomSheet
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.response.EquitySegment
import com.elsavo.onboarding.commoncomponent.CardContentWithAction
import com.elsavo.onboarding.mf.reviewscreen.reviewState.ReviewPrimaryState

@Composable
fun LoadSegmentsInfo(segments: List<EquitySegment>, fnoTextMessage: String) {
    for (i in segments) {
        // Each loop pass keeps its own flag, matched by its position in the list rather than by
        // segment, so reordering or removing segments can move an open sheet to another card.
        var showToolTip by remember { mutableStateOf(false) }
        CardContentWithAction(
            text = i.segment.displayValue,
            actionText = getOptInOutValue(!i.opted),
            onActionRequire = { showToolTip = !showToolTip },
        )
        // openInfoSheet is always true here; the flag decides whether the sheet is composed at
        // all. Every segment shows the same fnoTextMessage.
        if (showToolTip) {
            ShowInfoBottomSheet(
                openInfoSheet = true,
                message = fnoTextMessage
            ) {
                // Clearing the flag on dismiss means the next action tap opens the sheet again
                // instead of closing it.
                showToolTip = false
            }
        }
    }
}

@Composable
fun ReviewUI(
    obReviewInfo: ReviewPrimaryState,
    viewModel: EquityReviewScreenViewModel,
    isSubmitButtonEnable: Boolean = true,
    selectedEditFlow: (OBBlockName) -> Unit
) {
    Column(modifier = Modifier.padding(0.dp,10.dp,0.dp,10.dp).wrapContentSize(), verticalArrangement = Arrangement.SpaceBetween) {
        LazyColumn(
            modifier = Modifier.wrapContentSize()
        ) {
            item {
                ReviewUIItem(obReviewInfo, selectedEditFlow, viewModel)
            }
        }
    }
}
