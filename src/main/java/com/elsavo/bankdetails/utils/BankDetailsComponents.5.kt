package com.elsavo.bankdetails.utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.fiadvisor.R
import com.elsavo.bankdetails.data.model.enumeration.AccountHoldingType
import com.elsavo.bankdetails.data.network.response.BankListData
import com.elsavo.theme.light_black_color
import com.elsavo.theme.medium_black
import com.elsavo.theme.mfRegular11sp
import com.elsavo.theme.mfSemiBold11sp
import com.elsavo.theme.mfSemiBold13sp

enum class ClickedElement {
    MAKE_PRIMARY, COMPLETE_REGISTRATION, DELETE, CANCEL, NONE
}

data class NewBankMenuItem(
    val title: String,
    val iconResId: Int
)

/**
 * Header row for one bank account: icon, name, optional Primary label, expand arrow and overflow
 * menu. The overflow menu opens a local bottom sheet, and each sheet action is handed to one of
 * the callbacks.
 */
@Composable
fun BankDetailTopRow(
    onArrowClick: () -> Unit,
    rotationState: Float,
    bankList: BankListData,
    onShowDeleteCancelSheet: (Triple<BottomSheetType, String?, String?>) -> Unit,
    type: AccountHoldingType,
    onMakePrimaryCallback: ((String, String) -> Unit),
    onBankCompleteRegCallBack: (BankListData) -> Unit,
    ) {
    val context = LocalContext.current
    /**
     * Remembered per composition, so the sheet starts closed again when this row leaves and
     * re-enters composition.
     */
    val showBottomSheet: MutableState<Boolean> = remember { mutableStateOf(false) }
    val imageUrl: MutableState<String?> = remember { mutableStateOf(null) }

    /**
     * Keyed on bankId, so the lookup reruns only when the bank changes. Until it finishes,
     * imageUrl stays null and the painter gets a null model.
     */
    LaunchedEffect(bankList.bankId) {
        val bankImgUrl = getBankImageUrl(bankList.bankId)
        imageUrl.value = bankImgUrl
    }

    /**
     * In this function, only onCancelClicked sets showBottomSheet back to false.
     */
    if (showBottomSheet.value) {
        BankModifyView(
            onCancelClicked = { showBottomSheet.value = false },
            onClickCallback = { event ->
                when (event) {
                    ClickedElement.MAKE_PRIMARY -> {
                        // Runs only when both investorId and userBankId are non-null; otherwise
                        // the tap does nothing. The callback receives the account id first, then
                        // the investor id.
                        bankList.investorId?.let { investorId ->
                            bankList.userBankId?.let { accId ->
                                onMakePrimaryCallback(accId, investorId)
                                println("MAKE PRIMARY clicked")
                            }
                        }
                    }

                    // Uses the same non-null guard as MAKE_PRIMARY, but passes the whole bankList
                    // instead of the ids.
                    ClickedElement.COMPLETE_REGISTRATION -> {
                        bankList.investorId?.let {
                            bankList.userBankId?.let {
                                onBankCompleteRegCallBack(bankList)
                                println("COMPLETE REGISTRATION clicked")
                            }
                        }
                    }

                    // There is no null guard here, so the Triple may carry null ids to the caller.
                    ClickedElement.DELETE -> {
                        onShowDeleteCancelSheet(
                            Triple(
                                BottomSheetType.DELETE_BANK,
                                bankList.userBankId,
                                bankList.investorId
                            )
                        )
                        println("Delete clicked")
                    }

                    else -> {}
                }
            },
            bankModifyActionList = bankList.actions,
            bankList,
        )
    }


    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(7.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight lets this row take the leftover width, so the arrow and menu on the right
        // keep their size.
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = rememberAsyncImagePainter(imageUrl.value),
                contentDescription = "Bank Icon",
                modifier = Modifier.size(24.dp)
            )
            Spacer(modifier = Modifier.width(9.dp))
            // The weight with fill = false lets the name shrink and ellipsize after two lines,
            // leaving room for the Primary label.
            bankList.bankName?.let {
                Text(
                    text = it,
                    style = mfSemiBold13sp.copy(
                        color = light_black_color,
                        fontSize = 14.sp
                    ),
                    modifier = Modifier.weight(1f, fill = false),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
            }
            // The label follows the type parameter, not bankList.type, which drives the menu
            // below.
            if (type is AccountHoldingType.Primary) {
                Spacer(modifier = Modifier.width(7.dp))
                Text(
                    text = stringResource(id = R.string.bank_type_primary),
                    style = mfSemiBold13sp.copy(
                        color = medium_black,
                        fontSize = 15.sp
                    )
                )
            }
        }
        Spacer(modifier = Modifier.width(10.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_nav_down_arrow),
                contentDescription = "Down Arrow",
                modifier = Modifier
                    .size(32.dp)
                    .padding(end = 10.dp)
                    .rotate(rotationState)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onArrowClick() }
                    ),
            )

            // The overflow menu is enabled for secondary and other accounts, and for
            // primary accounts only while their status is "action needed".
            val disable = context.getString(R.string.status_action_needed).lowercase()
            // Both sides are lowercased, so the match ignores case. A null status never equals the
            // lowercased string, which keeps a primary menu disabled.
            val status = bankList.status?.lowercase()
            // For example, a Primary account whose status reads "Action Needed" gets an enabled
            // menu, while one marked "Pending" does not.
            val enable = when (bankList.type) {
                AccountHoldingType.Primary -> {
                    status == disable
                }

                AccountHoldingType.Secondary -> {
                    true
                }

                AccountHoldingType.Others -> {
                    true
                }

                else -> {
                    // A null type lands here, so the menu stays disabled.
                    false
                }
            }

            Image(
                painter = painterResource(
                    id = if (enable) R.drawable.ic_overflow_menu_enabled else R.drawable.ic_overflow_menu_disable
                ),
                contentDescription = "Overflow Menu",
                modifier = if (enable) {
                    // The click handler exists only when enabled; a disabled icon cannot open the
                    // sheet.
                    Modifier
                        .size(24.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { showBottomSheet.value = true }
                } else {
                    // This keeps the same 24dp size as the enabled branch so the row layout does
                    // not shift.
                    Modifier.size(24.dp)
                }
            )
        }

    }
}

@Composable
fun TransactionItem(iconResId: Int, text: String, date: String, value: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = iconResId),
            contentDescription = "Icon",
            modifier = Modifier.size(24.dp)
        )
        Spacer(Modifier.width(9.dp))
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = text,
                color = light_black_color,
                style = mfSemiBold13sp,
            )
            Spacer(Modifier.width(3.dp))
            Text(
                text = date,
                style = mfRegular11sp.copy(
                    color = medium_black,
                    fontSize = 13.sp
                ),
            )
        }
        Spacer(Modifier.width(10.dp))
        Column(
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = value,
                style = mfSemiBold11sp.copy(
                    color = medium_black,
                    fontSize = 15.sp
                ),
            )

            Spacer(Modifier.width(3.dp))

            Image(
                painter = painterResource(id = R.drawable.ic_nav_down_arrow),
                contentDescription = "Down Arrow",
                modifier = Modifier
                    .size(32.dp)
                    .padding(end = 10.dp)
            )
        }
    }
}

@Composable
fun BankTransactionItem(iconResId: Int, bankName: String?, actionType: String, date: String?, value: String?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = iconResId),
            contentDescription = "Icon",
            modifier = Modifier.size(24.dp)
        )
        Spacer(Modifier.width(9.dp))
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = actionType,
                color = light_black_color,
                style = mfSemiBold13sp,
            )
            Spacer(Modifier.width(3.dp))
            Text(
                text = date.orEmpty(),
                style = mfRegular11sp.copy(
                    color = medium_black,
                    fontSize = 13.sp
                ),
            )
        }
        Spacer(Modifier.width(10.dp))
        Column(
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = value.orEmpty(),
                style = mfSemiBold11sp.copy(
                    color = medium_black,
                    fontSize = 15.sp
                ),
            )

            Spacer(Modifier.width(3.dp))

            Image(
                painter = painterResource(id = R.drawable.ic_nav_down_arrow),
                contentDescription = "Down Arrow",
                modifier = Modifier
                    .size(32.dp)
                    .padding(end = 10.dp)
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun BankDetailsComponentsPreviews() {
    val value = "â‚¹2,40,000"
    val dummyBankData = BankListData(
        userBankId = "12345",
        isPrimary = true,
        isJointHoldings = false,
        investorId = "67890",
        createdOn = "2023-10-05",
        updatedOn = "2023-10-06",
        bankName = "Sample Bank",
        ifscCode = "SBIN0001234",
        accountNumber = "1234567890",
        bankAddress = "123 Bank Street",
        pan = 987654321,
        name = "John Doe",
        type = null, //Accountholding enum can be null
        amountInBank = value,
        bankId = "BANK001",
        status = "Pending",
        actions = listOf(),
        isBankLinked = true,
        isNomineeLinked = false,
        secondaryAccountNumber = "0987654321",
        bankImageUrl = null, // In case you have an image URL
        bankClosedAlert = null, // If there's no alert, set it as null
        nomineePercentage = null,// Percentage of nominee
    )

    // With type = Primary but a null bankList.type, this preview shows the Primary label next to a
    // disabled menu.
    BankDetailTopRow(
        onArrowClick = { },
        rotationState = 45.0f,
        bankList = dummyBankData,
        onShowDeleteCancelSheet = { },
        type = AccountHoldingType.Primary,
        onMakePrimaryCallback = { _, _ -> },
        onBankCompleteRegCallBack = { },
    )

}
