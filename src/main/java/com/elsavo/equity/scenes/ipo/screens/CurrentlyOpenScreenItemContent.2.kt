package com.elsavo.equity.scenes.ipo.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.elsavo.equity.service.model.IPOStocks
import com.elsavo.equity.service.model.IPOTransactionListResponse
import com.elsavo.theme.pureWhite

/**
 * Renders one currently-open IPO card for a lazy-list index, followed by a gap unless the index is
 * the last of currentIpoData.
 */
class CurrentlyOpenScreenItemContent(
    private val items: List<IPOStocks>,
    private val imageValidationState: SnapshotStateMap<String, Boolean>,
    private val currentIpoData: List<IPOStocks>,
    private val setImagePreviewResult: (String) -> Unit,
    private val showPreview: MutableState<Boolean>,
    private val selectedImageUrl: MutableState<String>,
    private val selectedItemIndex: MutableState<Int>,
    private val showBottomSheet: MutableState<Boolean>,
    private val transactionDetailsData: List<IPOTransactionListResponse>,
    private val redirectToApplyScreen: (IPOStocks) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val cardItem = items[index]
        // The validation check below fills imageValidationState under this same stock id, so the
        // card reads its result from there.
        val imageUrl = generateCdnUrl(cardItem.id)
        ValidateImageUrl(
            imageUrl = imageUrl, remember(cardItem) {
                CurrentlyOpenScreenImageValidation(
                    imageValidationState, cardItem
                )
            }
        )
        // No entry yet, for example while validation is still pending, counts as having no image.
        val hasImageUrl = imageValidationState[cardItem.id] ?: false
        Card(
            modifier = Modifier.wrapContentSize(),
            shape = RoundedCornerShape(4.dp),
            colors = CardDefaults.cardColors(
                containerColor = pureWhite, contentColor = Color.Transparent
            ),
            elevation = CardDefaults.cardElevation(2.dp),
            content = CurrentlyOpenScreenCardContent(
                cardItem, hasImageUrl, setImagePreviewResult, showPreview, selectedImageUrl,
                selectedItemIndex, showBottomSheet, transactionDetailsData, redirectToApplyScreen
            ),
        )
        (index != currentIpoData.size - 1).takeIf { it }?.let {
            // 15 dp gap between cards, left out where index equals currentIpoData.size - 1, e.g.
            // index 2 of 3.
            Spacer(modifier = Modifier.height(15.dp))
        }
    }
}
