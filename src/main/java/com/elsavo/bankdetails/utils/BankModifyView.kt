/*
 * Shows a modal bottom sheet for one bank account, headed by its bank name, with one tappable row
 * per recognised action and a final cancel row. The sheet state and a coroutine scope are created
 * here. They are passed, along with both callbacks, to every action builder, so each row's click
 * handler works on the same sheet. The sheet's dismiss request and the cancel row both call
 * onCancelClicked.
 */
package com.elsavo.bankdetails.utils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.bankdetails.data.network.response.BankListData
import com.elsavo.network.model.enumeration.OBBankAction
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.grey15spRegularTextStyle
import com.elsavo.theme.mfSemiBold13sp

/**
 * The action sheet of a bank account: one row per action the server allows for it (make primary,
 * complete registration, delete) and a cancel row. A tapped action is reported through
 * onClickCallback, then the sheet hides and closes through onCancelClicked.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BankModifyView(
    onCancelClicked: () -> Unit,
    onClickCallback: (ClickedElement) -> Unit,
    bankModifyActionList: List<OBBankAction>?,
    bankList: BankListData,
) {
    // skipPartiallyExpanded opens the sheet straight to full height.
    // BankModifyViewConfirmValueChange decides which state changes the sheet accepts.
    val state = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = BankModifyViewConfirmValueChange
    )
    // The scope is tied to this composable, so coroutines started from a row's click are cancelled
    // once the sheet leaves composition.
    val scope = rememberCoroutineScope()
    ModalBottomSheet(
        onDismissRequest = { onCancelClicked() },
        sheetState = state,
        containerColor = fi_milk_white_color
    ) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 25.dp, vertical = 10.dp)) {
            Text(
                text = bankList.bankName.orEmpty(),
                style = mfSemiBold13sp,
                modifier = Modifier.padding(bottom = 10.dp)
            )
            // A null list leaves only the bank name and the cancel row. An unhandled action is
            // skipped by return@forEach, which moves on to the next action and does not leave the
            // composable, so [Delete, unhandled] yields one Delete row.
            bankModifyActionList.orEmpty().forEach { action ->
                val (title, onClick) = when (action) {
                    OBBankAction.MakeAsPrimary -> stringResource(R.string.bank_action_make_primary) to
                        BankModifyViewMakePrimaryAction(onClickCallback, scope, state, onCancelClicked)
                    OBBankAction.CompleteVerification -> stringResource(R.string.bank_action_complete_registration) to
                        BankModifyViewCompleteRegistrationAction(onClickCallback, scope, state, onCancelClicked)
                    OBBankAction.Delete -> stringResource(R.string.delete_bank) to
                        BankModifyViewDeleteAction(onClickCallback, scope, state, onCancelClicked)
                    else -> return@forEach
                }
                Text(
                    text = title,
                    style = grey15spRegularTextStyle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(onClick = onClick)
                        .padding(vertical = 14.dp)
                )
            }
            // The cancel row always comes last and calls onCancelClicked directly, without the
            // sheet state or scope.
            Text(
                text = stringResource(R.string.cancel),
                style = grey15spRegularTextStyle,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onCancelClicked() }
                    .padding(vertical = 14.dp)
            )
        }
    }
}
