package com.elsavo.bankdetails.utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fiadvisor.R
import com.elsavo.bankdetails.data.network.response.BankListData
import com.elsavo.network.model.enumeration.OBAccountType
import com.elsavo.network.model.enumeration.OBBankAccountType
import com.elsavo.theme.grey15spRegularTextStyle
import com.elsavo.theme.mf_primary_blue

/**
 * Passes only the account number; the first two navigation arguments are always null here.
 */
@Composable
fun CreateMandatesView(
    onNavigateToMFCreateMandate: (String?, String?, String?) -> Unit,
    bankList: BankListData,
) {
    // Clicking disables the row so navigation is triggered only once.
    var isClickable by remember { mutableStateOf(true) }
    // Remembered so the same interaction source survives recomposition; with indication set to
    // null the row shows no ripple when tapped.
    val interactionSource = remember { MutableInteractionSource() }

    // Nothing shown re-enables the row, so it stays disabled until this composable leaves
    // composition and its remembered state is reset.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .padding(
                end = 20.dp
            )
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = isClickable,
                onClick = {
                    isClickable = false
                    onNavigateToMFCreateMandate.invoke(
                        null,
                        null,
                        bankList.accountNo
                    )
                }
            )
    ) {
        val createMandate = stringResource(R.string.create_mandates)
        val createMandateTextStyle = grey15spRegularTextStyle.copy(
            color = mf_primary_blue,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
        Text(
            text = createMandate,
            style = createMandateTextStyle
        )

        Image(
            painter = painterResource(R.drawable.ic_blue_arrow_right),
            contentDescription = "Arrow Right",
            modifier = Modifier
                .size(10.dp)
        )
    }
}

@Composable
fun DetailsView(
    bankList: BankListData
) {
    // Both type fields are optional; a null field leaves the mapped type null, and its row below
    // is then skipped.
    val accountType = bankList.accountType?.let { OBAccountType.invoke(it.value) }
    val bankAccountType = bankList.bankAccountType?.let { OBBankAccountType.invoke(it.value) }

    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier.fillMaxWidth().padding(3.dp)
    ) {
        Card(
            shape = RoundedCornerShape(15.dp),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 5.dp),
            colors = CardDefaults.cardColors(containerColor = colorResource(R.color.mid_white_color)),
            elevation = CardDefaults.cardElevation()
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .padding(
                        start = 13.dp,
                        top = 10.dp,
                        bottom = 10.dp
                    )
            ) {
                // IFSC is the only row always shown and the only one with the info icon.
                MandateDetailsData(
                    stringResource(R.string.details_ifsc),
                    bankList.ifsc,
                    painterResource(R.drawable.ic_status_info)
                )
                // A null holder name omits the row entirely rather than showing an empty value.
                bankList.accountHolderName?.let {
                    MandateDetailsData(
                        stringResource(R.string.details_holder_name), it
                    )
                }
                // Shown only when both the mapped type and its value are non-null.
                bankAccountType?.value?.let {
                    MandateDetailsData(
                        stringResource(R.string.details_account_type), it
                    )
                }
                accountType?.value?.let {
                    MandateDetailsData(
                        stringResource(R.string.details_mode_of_holding), it
                    )
                }
            }
        }
    }
}
