package com.elsavo.bankdetails.utils

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.bankdetails.data.model.enumeration.ConfirmationDialogData
import com.elsavo.bankdetails.data.network.response.BankListData
import com.elsavo.bankdetails.data.network.response.BankMandateList
import com.elsavo.theme.mid_grey_color

/**
 * Expansion is owned by the caller: isExpanded comes in, and onExpandRequest asks the caller to
 * change it.
 */
@Composable
fun BankDetailCard(
    bankList: BankListData,
    bankMandates: List<BankMandateList>,
    mandatesWithDeleteAction: Map<String, Boolean>,
    onMakePrimaryCallback: (String, String) -> Unit,
    onBankCompleteRegCallBack: (BankListData) -> Unit,
    onDeleteMandate: (String) -> Unit,
    onDeleteBank: (String, String) -> Unit,
    onNavigateToMFCreateMandate: (String, String, String) -> Unit,
    isExpanded: Boolean,
    onExpandRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Rotation is 0 degrees collapsed and 180 expanded, animated over 500 ms and passed to the top
    // row.
    val rotation by animateFloatAsState(
        targetValue = if (!isExpanded) 0f else 180f, animationSpec = tween(500), label = ""
    )
    // Pending confirmation sheet: its type and the two ids it acts on
    val showDeleteCancelSheet = remember<MutableState<Triple<BottomSheetType, String, String?>?>> {
        mutableStateOf(null)
    }
    Card(
        modifier = modifier, shape = RoundedCornerShape(15.dp), colors = CardDefaults.cardColors(
            containerColor = colorResource(R.color.pure_white_color),
        ), elevation = CardDefaults.cardElevation(), border = BorderStroke(1.dp, mid_grey_color)
    ) {
        Column(modifier = Modifier.padding(10.dp), verticalArrangement = Arrangement.Top) {
            // Without a type the top row, and with it the actions that open the sheet from there,
            // is not drawn.
            bankList.type?.let {
                BankDetailTopRow(
                    onExpandRequest = onExpandRequest,
                    bankList = bankList,
                    onClick = {
                        showDeleteCancelSheet.value = it
                    },
                    type = it,
                    rotation = rotation,
                    onMakePrimaryCallback = onMakePrimaryCallback,
                    onBankCompleteRegCallBack = onBankCompleteRegCallBack,
                )
            }

            Divider(
                modifier = Modifier
                    .padding(horizontal = 10.dp, vertical = 8.dp)
                    .fillMaxWidth(),
                thickness = 0.7.dp,
                color = colorResource(R.color.gray_light)
            )

            BankDetailAccountRow(bankList = bankList, bankMandates = bankMandates)
            BankDetailStatusRow(
                bankList = bankList,
                onNavigateToMFCreateMandate = onNavigateToMFCreateMandate
            )
            AnimatedVisibility(
                visible = isExpanded,
            ) {
                // The expanded content gets the same sheet state, so its actions open this card's
                // confirmation sheet.
                BankDetailCardExpandedContent(
                    bankList,
                    bankMandates,
                    mandatesWithDeleteAction,
                    showDeleteCancelSheet
                )
            }
        }
    }
    // The sheet is shown while the state holds a triple; dismiss, confirm and cancel all reset it
    // to null, which hides it.
    showDeleteCancelSheet.value?.let { (type, mandateId, bankId) ->
        val confData = when (type) {
            BottomSheetType.DELETE_MANDATE -> ConfirmationDialogData(
                titleRes = R.string.delete_mandate_title,
                descriptionRes = R.string.delete_mandate_ask_msg,
                positiveButtonRes = R.string.delete_mandate,
                negativeButtonRes = R.string.mandate_cancel,
                mandateId = mandateId
            )
            // For DELETE_BANK the middle slot of the triple carries the investor id, not a mandate
            // id, and the third slot carries the user bank id; onDeleteBank receives them as
            // (investorId, userBankId).
            BottomSheetType.DELETE_BANK -> ConfirmationDialogData(
                titleRes = R.string.bank_delete,
                descriptionRes = R.string.bank_delete_ask_msg,
                positiveButtonRes = R.string.bank_delete,
                negativeButtonRes = R.string.mandate_cancel,
                userBankId = bankId,
                investorId = mandateId
            )
            // This type has no confirmation text, so nothing is drawn for it.
            BottomSheetType.DROP_ADD_BANK_MANUAL -> null
        }
        confData?.let {
            ConfirmationBottomSheet(
                data = it,
                onDismiss = { showDeleteCancelSheet.value = null },
                onConfirm = {
                    when (type) {
                        BottomSheetType.DELETE_MANDATE -> {
                            mandateId?.let { it1 -> onDeleteMandate(it1) }
                        }
                        BottomSheetType.DELETE_BANK -> {
                            // Either id may be null; the delete is then skipped but the sheet
                            // still closes below.
                            if (confData.investorId != null && confData.userBankId != null){
                                onDeleteBank(confData.investorId,confData.userBankId)
                            }
                        }
                        else -> {}
                    }
                    showDeleteCancelSheet.value = null
                },
                onCancel = { showDeleteCancelSheet.value = null },
            )
        }
    }
}
