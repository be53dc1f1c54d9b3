/*
 * Shows a joint bank account's details for confirmation and hands control back through a callback
 * when the user submits. JointAccountConfirmScreen fills the screen with a background and passes
 * its data to AccountDataUI. AccountDataUI draws a card holding a title, an inner card of label
 * and value rows, and JointAccountBottomView's submit button. The same onNavigationToBank callback
 * is passed down through all three composables, and the button press invokes it. When the data is
 * null, no card or button is drawn and only the background remains.
 */
package com.elsavo.bankdetails.presentation.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.bankdetails.data.repository.local.BankDetailsViewData
import com.elsavo.bankdetails.utils.AddBankDetailItem
import com.elsavo.bankdetails.utils.PrimaryBankButton
import com.elsavo.network.model.enumeration.OBAccountType
import com.elsavo.network.model.enumeration.OBBankAccountType
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.light_black_color
import com.elsavo.theme.mfVerificationBodyTextStyle
import com.elsavo.theme.mid_grey_color

/**
 * Draws nothing when bankDetailsViewData is null, so the null default leaves this composable empty
 * unless a caller supplies data.
 */
@Composable
fun AccountDataUI(
    bankDetailsViewData: BankDetailsViewData? = null,
    onNavigationToBank: () -> Unit
) {
    bankDetailsViewData?.let {
        // Values already shown, so a repeated value is displayed only once
        val usedValues = mutableSetOf<String>()
        // usedValues is a plain set created during composition rather than remembered, so each
        // recomposition starts it empty and duplicates are judged within one pass over the rows
        // only.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 3.dp, top = 15.dp, bottom = 20.dp),
            shape = RoundedCornerShape(15.dp),
            colors = CardDefaults.cardColors(
                containerColor = colorResource(id = R.color.pure_white_color)
            ),
            elevation = CardDefaults.cardElevation(),
            border = BorderStroke(1.dp, mid_grey_color)
        ) {
            Column(
                modifier = Modifier.padding(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The title sits above the inner card and is centred by both the column alignment
                // and TextAlign.Center.
                Text(
                    modifier = Modifier.padding(start = 15.dp, top = 15.dp, end = 15.dp),
                    text = stringResource(id = R.string.joint_account_confirm_title),
                    textAlign = TextAlign.Center,
                    lineHeight = 18.sp,
                    style = mfVerificationBodyTextStyle.copy(
                        color = light_black_color,
                        fontSize = 17.sp
                    )
                )
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 2.dp, top = 20.dp, bottom = 10.dp, end = 2.dp),
                    shape = RoundedCornerShape(15.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = colorResource(id = R.color.mid_white_color)
                    ),
                    elevation = CardDefaults.cardElevation()
                ) {
                    Column(
                        modifier = Modifier.padding(7.dp),
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The order of this list sets the display order and decides which label
                        // keeps a value that repeats, because the first pair wins. For example, if
                        // bankName and branchName are both "Main", the Bank row shows and the
                        // Branch row is dropped. accountType contributes its value property, which
                        // becomes null when accountType itself is null.
                        listOf(
                            stringResource(id = R.string.account_number) to bankDetailsViewData.accountNo,
                            stringResource(id = R.string.title_bank) to bankDetailsViewData.bankName,
                            stringResource(id = R.string.title_branch) to bankDetailsViewData.branchName,
                            stringResource(id = R.string.title_ifsc) to bankDetailsViewData.ifsc,
                            stringResource(id = R.string.first_holder_name) to bankDetailsViewData.accountHolderName,
                            stringResource(id = R.string.second_holder_name) to bankDetailsViewData.secondAccountHolderName,
                            stringResource(id = R.string.details_account_type) to bankDetailsViewData.accountType?.value
                        ).filter {
                            // Pairs whose value is null or empty are removed here. chunked(1) then
                            // wraps each remaining pair in its own list, so every Row holds
                            // exactly one item. A larger chunk size would place several weighted
                            // items side by side in one Row.
                            !it.second.isNullOrEmpty()
                        }.chunked(1).forEach { rowItems ->
                            Row(
                                modifier = Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween
                            ) {
                                // The loop destructures each pair into label and value. A value
                                // already in usedValues is skipped entirely, so its label is not
                                // shown either.
                                rowItems.forEach { (label, value) ->
                                    if (value !in usedValues) {
                                        // value is still typed as nullable after the filter, so
                                        // the safe call guards the render and lets value be passed
                                        // as non-null.
                                        value?.let {
                                            AddBankDetailItem(
                                                title = label,
                                                value = value,
                                                modifier = Modifier.weight(1f)
                                            )
                                        }
                                        // The value is added only after its first row has been
                                        // emitted, so that first occurrence renders and later
                                        // pairs with the same text are skipped.
                                        value?.let {
                                            usedValues.add(value)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The button is inside the data-guarded block, so it appears only when there is
                // data to confirm.
                JointAccountBottomView(onNavigationToBank = onNavigationToBank)
            }
        }
    }
}

/**
 * Places the submit button in a column with top spacing. Pressing it calls onNavigationToBank and
 * changes no other state here.
 */
@Composable
fun JointAccountBottomView(
    onNavigationToBank: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(top = 18.dp),
        verticalArrangement = Arrangement.Top
    ) {
        PrimaryBankButton(
            modifier = Modifier
                .padding(start = 7.dp, end = 7.dp, bottom = 15.dp),
            text = stringResource(id = R.string.action_submit),
            onClick = {
            onNavigationToBank.invoke()
        })
    }
}

/**
 * Entry composable for the confirmation step. It takes nullable data and the navigation callback,
 * and forwards both to AccountDataUI.
 */
@Composable
fun JointAccountConfirmScreen(
    bankDetailsViewData: BankDetailsViewData?,
    onNavigationToBank: () -> Unit
) {
    BackHandler(enabled = false) {
        onNavigationToBank.invoke()
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(fi_milk_white_color),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            bankDetailsViewData?.let {
                bankDetailsViewData.accountNo?.let{
                    BankDetailsViewData(
                        accountHolderName = bankDetailsViewData.accountHolderName,
                        accountNo = bankDetailsViewData.accountNo,
                        bankName = bankDetailsViewData.bankName,
                        ifsc = bankDetailsViewData.ifsc,
                        bankAccountType = bankDetailsViewData.bankAccountType?.value?.let {
                            OBBankAccountType.invoke(it)
                        },
                        accountType = bankDetailsViewData.accountType?.value?.let {
                            OBAccountType.invoke(it)
                        },
                        branchName = bankDetailsViewData.branchName,
                        userBankId = bankDetailsViewData.userBankId,
                        secondAccountHolderName = bankDetailsViewData.secondAccountHolderName
                    )
                }
            }

            // AccountDataUI receives the incoming data unchanged. When it is null the Column stays
            // empty and only the milk-white background fills the screen.
            AccountDataUI(bankDetailsViewData = bankDetailsViewData, onNavigationToBank = onNavigationToBank)

        }
    }
}
