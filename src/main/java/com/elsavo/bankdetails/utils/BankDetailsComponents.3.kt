package com.elsavo.bankdetails.utils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.bankdetails.data.network.response.BankListData
import com.elsavo.bankdetails.data.network.response.BankMandateList
import com.elsavo.theme.dark_grey_color
import com.elsavo.theme.grey15spRegularTextStyle
import com.elsavo.theme.light_black_color
import com.elsavo.theme.mfSemiBold13sp

@Composable
fun BankDetailCards(
    bankList: List<BankListData>,
    mandateDetails: List<BankMandateList>?,
    onMakePrimaryCallback: (String, String) -> Unit,
    onBankCompleteRegCallBack: (BankListData) -> Unit,
    onDeleteMandate: (String) -> Unit,
    onDeleteBank: (String, String) -> Unit,
    onNavigateToMFCreateMandate: (ifsc: String, id: String, microStatus : String) -> Unit
) {
    // Keys are trimmed account numbers. A mandate with no bank or no account number is grouped
    // under a null key.
    val mandatesGroupedByBank = mandateDetails.orEmpty().groupBy { it.bank?.accountNo?.trim() }
    // Maps each mandate's consumer code to whether its actions allow deletion
    val mandatesWithDeleteAction = mandateDetails.orEmpty().associate { mandate ->
        mandate.consumerCode to mandate.actions.orEmpty().any {
            // The localized delete label is matched ignoring case. If two mandates share a
            // consumer code, the last one's result is kept.
            it.equals(stringResource(R.string.bank_delete), ignoreCase = true)
        }
    }
    // Holds the index of the one expanded card, or -1 when none is. Only one card is ever expanded
    // at a time, and the value is lost on configuration change.
    val expandedIndex = remember { mutableIntStateOf(-1) }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            // Tapping the expanded card collapses it. Tapping any other card expands that card and
            // collapses the previous one.
            itemsIndexed(bankList) { index, bank ->
                val isExpanded = expandedIndex.intValue == index

                BankAccountCard(
                    bank = bank,
                    isExpanded = isExpanded,
                    mandatesForBank = mandatesGroupedByBank.entries.find { (accountNo, _) -> accountNo == bank.accountNumber }?.value ?: emptyList(),
                    isDeletable = mandatesWithDeleteAction,
                    onExpandToggle = {
                        expandedIndex.intValue = if (isExpanded) -1 else index
                    },
                    onMakePrimaryCallback = onMakePrimaryCallback,
                    onBankCompleteRegCallBack = onBankCompleteRegCallBack,
                    onDeleteMandate = onDeleteMandate,
                    onDeleteBank = onDeleteBank,
                    onNavigateToMFCreateMandate = onNavigateToMFCreateMandate
                )
            }
            item { Spacer(modifier = Modifier.height(24.dp)) }
        }
    }
}

/**
 * Shows a label with its value 7dp below it, both at 14sp.
 */
@Composable
fun BankDetailItem(title: String,
                   value: String,
                   modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = title,
            style = grey15spRegularTextStyle.copy(
                color = dark_grey_color,
                fontSize = 14.sp
            )
        )
        Text(
            modifier = Modifier.padding(top = 7.dp),
            text = value,
            style = mfSemiBold13sp.copy(
                color = light_black_color,
                fontSize = 14.sp
            )
        )
    }
}
