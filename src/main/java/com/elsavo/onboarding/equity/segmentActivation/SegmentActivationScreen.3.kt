package com.elsavo.onboarding.equity.segmentActivation

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.formvalidation.FormDocValidators
import com.elsavo.onboarding.mf.bank.CardWithoutTonalElevation
import com.elsavo.onboarding.mf.bank.CheckUploadCardContent
import com.elsavo.onboarding.mf.bank.ChequeUploadCompletedView
import com.elsavo.theme.errorTextStyle
import com.elsavo.theme.latestBankStateMEntTextStyle
import com.elsavo.theme.riskDisclosureTitleTextStyle

// The future options risk disclosure section of the segment activation screen:
// a clickable heading with an icon, a bank statement note, an upload card chosen
// by whether a file is present, and any error text.
@Composable
fun FutureOptionsRiskDisclosure(
    setFileChooser: (Boolean) -> Unit,
    selectedFileUpload: FormDocValidators,
    onDismiss: () -> Unit,
) {
    Column(
        modifier = Modifier.padding(top = 10.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        // The whole row is clickable, so a tap on the title, the gap or the icon calls onDismiss.
        Row(
            modifier = Modifier
                .clickable(onClick = onDismiss),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(id = R.string.future_options_risk_disclosure),
                style = riskDisclosureTitleTextStyle.copy(
                    fontSize = 15.sp,
                ),
            )
            Spacer(
                modifier = Modifier.width(10.dp),
            )
            Image(
                painter = painterResource(id = R.drawable.icon_drop_down),
                contentDescription = "Drop Down Icon",
                modifier = Modifier.size(12.dp),
            )
        }
        Text(
            text = stringResource(id = R.string.latest_bank_statement),
            modifier = Modifier.padding(top = 15.dp),
            lineHeight = 20.sp,
            style = latestBankStateMEntTextStyle,
        )
        // The card switches on whether the selected file's content is empty. An empty content
        // shows the upload prompt, and any content at all shows the completed view.
        if (selectedFileUpload.value.content.isEmpty()) {
            // The upload prompt gets setFileChooser as its visibility setter. This card never
            // calls it directly.
            CardWithoutTonalElevation(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 10.dp,
                        bottom = 7.dp,
                    ),
            ) { CheckUploadCardContent(setFileUploadVisibility = setFileChooser) }
        } else {
            // This uses the same top and bottom padding as the empty branch, so the card does not
            // shift when a file is chosen.
            CardWithoutTonalElevation(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = 10.dp,
                        bottom = 7.dp,
                    )
                    .fillMaxWidth(),
            ) { ChequeUploadCompletedView(selectedFileUpload) }
        }
        // The error text sits outside the card branch, so it can appear under either the upload
        // prompt or the completed view.
        if (selectedFileUpload.hasError) {
            Text(
                text = selectedFileUpload.errorMessage,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                lineHeight = 20.sp,
                style = errorTextStyle,
            )
        }
    }
}
