/*
 * Draws two parts of a bank details screen in Compose: a header row for one bank account and a
 * card for one payment mandate. Each reads its display values straight from a response object and
 * shows a delete icon only when that object's fields meet set conditions. A tap on the icon checks
 * a map keyed by mandate reference number. If deletion is allowed, the caller's callback runs. If
 * not, a remembered flag is set, which composes MandateWarningFailed until that sheet's dismiss
 * lambda clears the flag.
 */
package com.elsavo.bankdetails.utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import com.fiadvisor.R
import com.elsavo.bankdetails.data.network.response.BankMandateList

enum class DropdownType {
    ADD_BANK, BANK_TYPE
}

/**
 * Lays out, left to right: the logo, the account type and name, then a match chip or a verified
 * badge, then an optional delete icon that asks mandatesWithDeleteOpt before calling
 * onBankDeleteClick.
 */
@Composable
private fun BankDetailTopRow(
    bankDetail: FetchBankDetailsResponse,
    mandatesWithDeleteOpt: Map<String, Boolean>,
    onBankDeleteClick: (() -> Unit)?
) {
    // The context is read during composition because the onClick lambda runs outside composition,
    // where LocalContext cannot be read. The lambda still needs it for getString.
    val context = LocalContext.current
    // Both states are remembered so they survive recomposition. The text is always assigned before
    // the flag is raised, so the sheet never shows stale text.
    val showDeleteWarningSheet = remember { mutableStateOf(false) }
    val deleteWarningSheetText = remember { mutableStateOf("") }

    Row{
        if (bankDetail.bankLogo != null) {
            // Any null in the chain, from the drawable through constantState, newDrawable,
            // toBitmap and getBankLogo, makes the result null, so the placeholder below is used.
            val imageResId = (context.getDrawable(bankDetail.bankLogo)?.constantState?.newDrawable()?.toBitmap().getBankLogo())?.asImageBitmap()
            val defaultImageResId = LocalContext.current.drawable(R.drawable.ic_placeholder)?.constantState?.newDrawable()?.toBitmap()?.asImageBitmap()
            Image(
                bitmap = imageResId ?: defaultImageResId!! ,
                contentDescription = "Bank Logo",
                modifier = Modifier
                    .size(width = 40.dp, height = 30.dp),
                contentScale = ContentScale.Fit
            )
        }
        // Each label is added only when its field is non-null, so a bank with neither field leaves
        // this column empty but keeps its padding.
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(start = 15.dp, top = 5.dp)
        ) {
            if (bankDetail.bankAccountType != null) {
                Text(
                    text = bankDetail.bankAccountType,
                    style = FIADvisorTextStyle.regular14
                        .copy(color = colorResource(R.color.navy_blue)),
                )
            }

            if (bankDetail.bankAccountName != null) {
                Text(
                    text = bankDetail.bankAccountName,
                    style = FIADvisorTextStyle.regular12
                        .copy(color = colorResource(R.color.medium_gray)),
                )
            }
        }
        // weight(1f) takes the width left over, which pushes the chip or badge to the right, just
        // before the delete icon.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.End
        ) {
            // The value is computed once so the chip and the verified badge stay mutually
            // exclusive. The chip needs a non-null matchLevel and an unverified bank, and the
            // badge needs a verified one.
            val bankSelectedAndVerified = isBankSelectedAndVerified(bankDetail)
            if (bankDetail.matchLevel != null && !bankSelectedAndVerified) {
                MatchLevelChip(bankDetail.matchLevel)
            }
            if (bankSelectedAndVerified) {
                Image(
                    painter = painterResource(R.drawable.ic_verified),
                    contentDescription = "Verified Icon",
                    modifier = Modifier
                        .padding(top = 5.dp)
                )
            }
        }
        // The icon appears only for a bank added by nobody or by Constants.API_SELF (in any letter
        // case), with an id other than -1, and a status that is null or exactly "Approved". For
        // example, addedBy null, id 12 and status null show it, while status "Pending" or id -1
        // hide it.
        if ((bankDetail.addedBy == null || bankDetail.addedBy.lowercase() == Constants.API_SELF.lowercase()) && (bankDetail.id != -1 && (bankDetail.status == null || bankDetail.status == "Approved"))) {
            Icon(
                painter = painterResource(R.drawable.ic_delete),
                contentDescription = "Delete",
                tint = colorResource(R.color.black),
                modifier = Modifier
                    .size(20.dp)
                    .padding(top = 2.dp, start = 8.dp)
                    .clickable(
                        indication = null,
                        enabled = onBankDeleteClick != null,
                        interactionSource = remember { MutableInteractionSource() },
                        onClick = {
                            if (!bankDetail.mandateRefNumbers.isNullOrEmpty()) {
                                // Builds one flag per mandate reference, and a reference missing
                                // from the map counts as false. With references ["A","B"] and the
                                // map {A=false}, this gives [false,false] and the warning. With
                                // the map {B=true}, the callback runs.
                                val doBanksHaveDeleteOpt = arrayListOf<Boolean>()
                                bankDetail.mandateRefNumbers.forEach { mandate ->
                                    doBanksHaveDeleteOpt.add(
                                        mandatesWithDeleteOpt[mandate] ?: false
                                    )
                                }
                                // A single deletable mandate is enough to allow deleting the bank.
                                if (doBanksHaveDeleteOpt.any { it }) {
                                    onBankDeleteClick?.invoke()
                                } else {
                                    deleteWarningSheetText.value =
                                        context.getString(R.string.delete_failed_message)
                                    showDeleteWarningSheet.value = true
                                }
                            } else {
                                // A bank with no mandate references skips the check. The clickable
                                // is enabled only when onBankDeleteClick is non-null, so ?.invoke
                                // never drops a real tap.
                                onBankDeleteClick?.invoke()
                            }
                        }
                    )
            )
        }
    }
    // The sheet is composed as a sibling after the Row, not inside it. Its dismiss lambda clears
    // the flag and removes it again.
    if (showDeleteWarningSheet.value)
        MandateWarningFailed(message = deleteWarningSheetText.value) {
            showDeleteWarningSheet.value = false
        }
}


/**
 * Shows a mandate's fields as title/value rows in a rounded card, with a trash icon over the
 * card's top-end corner when the status is approved. A tap either forwards a DELETE_MANDATE triple
 * or shows the warning sheet.
 */
@Composable
fun BankMandatesView(
    bankMandate: BankMandateList,
    onShowDeleteCancelSheet: (Triple<BottomSheetType, String, String?>) -> Unit,
    mandatesWithDeleteAction: Map<String, Boolean?>
) {
    val showMandateWarningBottomSheet = remember { mutableStateOf(false) }
    // The map is keyed by consumerCode. A missing entry or a null value counts as false, so the
    // warning is shown instead of the delete sheet.
    val isDeleteActionAvailable = mandatesWithDeleteAction[bankMandate.consumerCode] ?: false
    // The Box lets the trash icon be aligned over the card's corner instead of taking space inside
    // the Column.
    Box(modifier = Modifier.fillMaxWidth()) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 5.dp),
            shape = RoundedCornerShape(15.dp),
            colors =
                CardDefaults.cardColors(
                    containerColor = colorResource(R.color.mid_white_color)
                ),
            elevation =
                CardDefaults.cardElevation()
        ) {

            Column(
                modifier = Modifier
                    .padding(start = 13.dp, top = 10.dp),
                verticalArrangement = Arrangement.Top
            ) {

                bankMandate.mandateType?.let {
                    MandateDetailsData(
                        title = stringResource(R.string.mandate_type),
                        value = it
                    )
                }

                bankMandate.consumerCode?.let {
                    MandateDetailsData(
                        title = stringResource(R.string.mandate_ref_no),
                        value = it
                    )
                }


                // This row is shown for every mandate, with maxAmount converted by toString.
                MandateDetailsData(
                    title = stringResource(R.string.mandate_daily_limit),
                    value = bankMandate.maxAmount.toString()
                )

                // A date row appears only when the raw field is non-null and Utils.formatDate also
                // returns non-null.
                bankMandate.startDate?.let { Utils.formatDate(it) }?.let {
                    MandateDetailsData(
                        title = stringResource(R.string.mandate_start_date),
                        value = it.toString()
                    )
                }

                bankMandate.expiresOn?.let { Utils.formatDate(it) }?.let {
                    MandateDetailsData(
                        title = stringResource(R.string.mandate_end_date),
                        value = it.toString()
                    )
                }

                bankMandate.status?.let {
                    MandateDetailsData(
                        title = stringResource(R.string.mandate_status),
                        value = it
                    )

                }

            }
        }
        // Status is compared with the localized status_approved string, so whether the icon
        // appears depends on that resource's text, not on a fixed literal.
        if (bankMandate.status == stringResource(R.string.status_approved)) {
            Image(
                painter = painterResource(R.drawable.ic_mandate_trash),
                contentDescription = "Close Icon",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 15.dp, end = 15.dp)
                    .size(15.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            if (isDeleteActionAvailable) {
                                // The triple carries the sheet type, the mandate reference and
                                // null as its third value. With a null consumerCode the tap does
                                // nothing.
                                bankMandate.consumerCode?.let {
                                    onShowDeleteCancelSheet.invoke(
                                        Triple(
                                            BottomSheetType.DELETE_MANDATE,
                                            it,
                                            null
                                        )
                                    )
                                }
                            } else {
                                // MandateWarningFailed is called here without a message argument,
                                // unlike in BankDetailTopRow, so whatever message it uses by
                                // default is shown.
                                showMandateWarningBottomSheet.value = true
                            }
                        }
                    )
            )
        }

    }
    // The flag is cleared only by the sheet's dismiss lambda, so the warning stays until the user
    // closes it.
    if (showMandateWarningBottomSheet.value) {
        MandateWarningFailed {
            showMandateWarningBottomSheet.value = false
        }
    }
}
