/*
 * Draws one bank card in a lazy list. It picks the bank at the given position, attaches the
 * mandates grouped under its trimmed account number, and passes every action callback through
 * unchanged. Expansion state lives in one shared integer that holds the index of the open card, or
 * -1 when none is open, so opening one card closes any other.
 */
package com.elsavo.bankdetails.utils

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elsavo.bankdetails.data.network.response.BankListData
import com.elsavo.bankdetails.data.network.response.BankMandateList

internal class BankDetailCardsItemContent(
    private val items: List<BankListData>,
    private val mandatesGroupedByBank: Map<String?, List<BankMandateList>>,
    private val mandatesWithDeleteAction: Map<String, Boolean>,
    private val onMakePrimaryCallback: (String, String) -> Unit,
    private val onBankCompleteRegCallBack: (BankListData) -> Unit,
    private val onDeleteMandate: (String) -> Unit,
    private val onDeleteBank: (String, String) -> Unit,
    private val onNavigateToMFCreateMandate: (String, String, String) -> Unit,
    private val expandedIndex: MutableIntState
) {

    /**
     * The toggle is remembered with index as its key, so it is rebuilt when this slot shows
     * another position, and it reads the shared state only when called.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // The index must lie within items or this lookup throws, and mandate map keys must equal
        // the trimmed account number, otherwise the bank shows no mandates.
        val bank = items[index]

        // Find mandates related to the current bank
        val mandatesOfBank = mandatesGroupedByBank[bank.accountNo.trim()] ?: emptyList()

        // Smaller top spacing for the first item
        val topSpacing = if (index == 0) 5.dp else 15.dp

        // Toggle logic for mandate expansion
        val toggleExpanded: () -> Unit = remember(index) {
            {
                // With expandedIndex at 3, tapping card 3 sets -1 and collapses it, while tapping
                // card 5 sets 5.
                expandedIndex.intValue = if (expandedIndex.intValue == index) -1 else index
            }
        }

        // Main Bank Card
        BankDetailCard(
            bankList = bank,
            bankMandates = mandatesOfBank,
            mandatesWithDeleteAction = mandatesWithDeleteAction,
            onMakePrimaryCallback = onMakePrimaryCallback,
            onBankCompleteRegCallBack = onBankCompleteRegCallBack,
            onDeleteMandate = onDeleteMandate,
            onDeleteBank = onDeleteBank,
            onNavigateToMFCreateMandate = onNavigateToMFCreateMandate,
            isExpanded = expandedIndex.intValue == index,
            onExpandRequest = toggleExpanded,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = topSpacing, bottom = 7.dp))

    }
}
