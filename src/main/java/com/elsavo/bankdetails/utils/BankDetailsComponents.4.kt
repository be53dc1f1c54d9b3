package com.elsavo.bankdetails.utils

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elsavo.bankdetails.data.network.response.BankListData

/**
 * Shows a bank account's status with a sheet that explains it. Nothing is drawn, not even the
 * sheet, when status is null or empty.
 */
@Composable
fun BankDetailStatusRow(
    bankList: BankListData,
    onNavigateToMFCreateMandate: (schemeCode: String, goalType: String, customerSchemeGoalMappingId: String) -> Unit,
) {
    val status = bankList.status

    if (!status.isNullOrEmpty()) {
        var accountStatus = mapStatusToInfoIconStatus(bankList.status)
        // Remembered so the sheet stays open across recompositions until it is dismissed.
        var showStatusSheet by remember { mutableStateOf(false) }

        val onShowAccountStatusSheet: (InfoIconStatus) -> Unit = { status ->
            accountStatus = status
            showStatusSheet = true
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 11.dp, top = 10.dp, bottom = 7.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            StatusView(accountStatus, onShowAccountStatusSheet)

            // Mandate creation is offered only for an ACTIVE status.
            if (accountStatus == InfoIconStatus.ACTIVE) {
                CreateMandatesView(
                    onNavigateToMFCreateMandate = onNavigateToMFCreateMandate,
                    bankList = bankList
                )
            }
        }

        if (showStatusSheet) {
            StatusInfoBottomSheet(
                {
                    // Dismissing the sheet is the only path that hides it again.
                    showStatusSheet = false
                },
                accountStatus
            )
        }
    }
}
