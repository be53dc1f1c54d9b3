package com.elsavo.bankdetails.utils

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.bankdetails.data.network.response.BankListData
import com.elsavo.bankdetails.data.network.response.BankMandateList
import com.elsavo.theme.darkSilver
import com.elsavo.theme.medium_black
import com.elsavo.theme.mfContentTextStyle
import com.elsavo.theme.openSansContentMedium15sp

@Composable
fun MandateDetailsData(
    title: String,
    value: String,
    painter: Painter? = null
) {
    // Plain remember keeps the flag across recompositions but not across configuration changes, so
    // an open sheet closes on rotation.
    var showInfoStatusSheet by remember {
        mutableStateOf(false)
    }
    // The text is resolved on every composition, even when no icon is shown and the sheet can
    // never open.
    val infoText = stringResource(R.string.bank_ifsc_info)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Weights 1.4 and 1.5 split the width so the title gets about 48% (1.4 / 2.9) and the
        // value column about 52%.
        Text(
            text = title,
            modifier = Modifier
                .padding(top = 4.dp)
                .weight(1.4f)
                .align(Alignment.Top),
            style = mfContentTextStyle.copy(color = darkSilver, fontSize = 13.sp)
        )

        Row(
            modifier = Modifier.weight(1.5f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Overrides the row's vertical centring so a multi-line value stays top-aligned with
            // the title while the icon remains centred.
            Text(
                text = value, modifier = Modifier
                    .align(Alignment.Top),
                style = openSansContentMedium15sp.copy(color = medium_black),
                textAlign = TextAlign.Start
            )

            // Tapping the info icon opens a sheet with the IFSC explanation
            if(painter!=null){
                // Remembered inside the branch, so the source is dropped if painter later becomes
                // null. It is passed along with indication = null so taps show no ripple.
                val interactionSource = remember { MutableInteractionSource() }
                // Size is applied before padding, so the 5dp start inset comes out of the 20dp box
                // and the icon draws at 15dp wide.
                Image(
                    painter = painter,
                    contentDescription = "Info Icon",
                    modifier = Modifier
                        .size(20.dp)
                        .padding(start = 5.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null
                        ) {
                            showInfoStatusSheet=true
                        }
                )
            }
        }
    }
    // Emitted outside the Row so the sheet takes no part in the row's layout. Dismissing it resets
    // the flag, which allows it to reopen on the next tap.
    if (showInfoStatusSheet) {
        StatusInfoBottomSheet({
            showInfoStatusSheet=false
        }, info = infoText)
    }
}

@Composable
fun MandatesView(
    bankList: BankListData,
    mandateDetails: List<BankMandateList>,
    onShowDeleteCancelSheet: (Triple<BottomSheetType, String?, String?>) -> Unit,
    mandatesWithDeleteAction: Map<String, Boolean?>
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 4.dp, top = 7.dp)
    ) {
        ShowMandateView(bankList, mandateDetails, onShowDeleteCancelSheet, mandatesWithDeleteAction)
    }

}
