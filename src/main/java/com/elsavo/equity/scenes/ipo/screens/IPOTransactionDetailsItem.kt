/*
 * Renders one row of a lazy list of IPO transactions as a white, rounded, elevated card whose body
 * is drawn by IPOTransactionDetailsCardContent. Tapping the card runs an
 * IPOTransactionDetailsCardClick built from the row's data and two shared states, selectedData and
 * isSuccessBottomSheetVisible, which the caller owns and reads elsewhere.
 */
package com.elsavo.equity.scenes.ipo.screens

import androidx.compose.foundation.clickable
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.elsavo.equity.service.model.IPOTransactionListResponse
import com.elsavo.theme.pureWhite

internal class IPOTransactionDetailsItem(
    private val items: List<IPOTransactionListResponse>,
    private val transactionDetailsData: List<IPOTransactionListResponse>,
    private val selectedData: MutableState<IPOTransactionListResponse>,
    private val isSuccessBottomSheetVisible: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // The index must lie within items, or this list access throws.
        val data = items[index]
        Card(
            shape = RoundedCornerShape(4.dp),
            modifier =
            Modifier
                .wrapContentSize()
                .clickable(
                    onClick =
                    remember(data) {
                        // remember keyed on data keeps one click handler per item across
                        // recompositions and builds a new one only when the row's data changes.
                        IPOTransactionDetailsCardClick(data, selectedData, isSuccessBottomSheetVisible)
                    },
                ),
            colors =
            CardDefaults.cardColors(
                containerColor = pureWhite,
                contentColor = Color.Transparent,
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        ) {
            IPOTransactionDetailsCardContent(data)(this)
        }
        // A spacer goes only between cards. With three transactions, indexes 0 and 1 get one and
        // index 2 does not; the size here comes from transactionDetailsData, not items.
        if (index < transactionDetailsData.size - 1) {
            Spacer(modifier = Modifier.height(15.dp))
        }
    }
}
