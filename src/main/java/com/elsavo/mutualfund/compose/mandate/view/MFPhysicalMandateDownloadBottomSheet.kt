/*
 * Shows a modal bottom sheet that describes creating a mandate for the selected bank account,
 * lists an office name and address, and offers a Download button. The name and address come from
 * the nullable response and fall back to string resources when it or its fields are null. The
 * account number is masked through MFUtils before display. Dismissal and the button both go
 * straight to the caller's callbacks, and the sheet keeps no state beyond its sheet state.
 */
package com.elsavo.mutualfund.compose.mandate.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Divider
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fiadvisor.R
import com.elsavo.commonComponents.PrimaryCTABtn
import com.elsavo.mutualfund.services.model.MFBank
import com.elsavo.mutualfund.services.network.response.FIReachUsResponse
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.fileChooserBSHeaderTextStyle
import com.elsavo.theme.greyBlue
import com.elsavo.theme.light_Grey
import com.elsavo.theme.mfMandateSetupTextStyle

@Composable
fun MFPhysicalMandateDownloadBottomSheet(
    response: FIReachUsResponse?,
    selectedBank: MFBank,
    onDownloadSelected: () -> Unit,
    onDismissClicked: () -> Unit
) {
    // With skipPartiallyExpanded set to true, the sheet opens straight to full height instead of
    // stopping at a half-height state.
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Dismiss requests only forward to onDismissClicked, so the caller controls what happens next,
    // and the empty dragHandle lambda removes the default handle.
    ModalBottomSheet(onDismissRequest = {
        onDismissClicked()
    }, sheetState = bottomSheetState, containerColor = fi_milk_white_color, dragHandle = {}) {
        Column(
            modifier = Modifier
                .padding(start = 30.dp, end = 20.dp, top = 40.dp, bottom = 40.dp)
                .wrapContentSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(
                text = stringResource(id = R.string.mf_create_mandate),
                modifier = Modifier.fillMaxWidth(),
                style = fileChooserBSHeaderTextStyle
            )

            Spacer(modifier = Modifier.height(15.dp))

            // The masked string is appended directly after "with" with no space in between, so any
            // separating space has to come from getAccountMaskString.
            val descriptionText = "Mandate for bank account ending with${
                MFUtils.getAccountMaskString(
                    selectedBank.accountNo
                )
            }"
            Text(
                text = descriptionText,
                modifier = Modifier.fillMaxWidth(),
                style = mfMandateSetupTextStyle.copy(color = greyBlue, fontSize = 15.sp)
            )

            Spacer(modifier = Modifier.height(10.dp))

            Divider(
                modifier = Modifier.padding(vertical = 1.dp),
                thickness = 0.7.dp,
                color = light_Grey
            )

            Spacer(modifier = Modifier.height(10.dp))

            Text(
                text = stringResource(id = R.string.mf_sign_andmail),
                modifier = Modifier.fillMaxWidth(),
                style = mfMandateSetupTextStyle
            )

            Spacer(modifier = Modifier.height(10.dp))

            // The name and address fall back independently, so a response that has an address but
            // a null name shows the resource name next to the response address.
            Text(
                text = response?.name ?: stringResource(id = R.string.head_office_name),
                modifier = Modifier.fillMaxWidth(),
                style = mfMandateSetupTextStyle.copy(color = greyBlue, fontSize = 15.sp)
            )

            Text(
                text = response?.address ?: stringResource(id = R.string.mf_head_office_address),
                modifier = Modifier.fillMaxWidth(),
                style = mfMandateSetupTextStyle.copy(color = greyBlue, fontSize = 15.sp)
            )

            Spacer(modifier = Modifier.height(20.dp))

            // A click only calls onDownloadSelected, and the sheet does not hide itself here.
            PrimaryCTABtn(
                onClick = { onDownloadSelected() },
                modifier = Modifier
                    .wrapContentSize()
                    .padding(top = 10.dp),
                text = "Download"
            )

            Spacer(modifier = Modifier.height(10.dp))

        }
    }
}
