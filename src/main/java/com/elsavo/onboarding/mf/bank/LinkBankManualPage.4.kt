package com.elsavo.onboarding.mf.bank

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.extensions.noRippleClickable
import com.elsavo.formvalidation.FormDocValidators
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.onboarding.mf.kycdetails.ShowInlineErrorMessage
import com.elsavo.theme.ctaUpload
import com.elsavo.theme.mobileNumberHintTextStyle
import com.elsavo.theme.questionTextStyle

@Composable
fun CheckUploadCardContent(setFileChooser: (Boolean) -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 80.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color.Transparent)
                .padding(top = 20.dp, bottom = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The weights 1f and 0.5f split the row 2:1, so the label gets two thirds of the width
            // left after padding and the CTA gets one third.
            Text(
                text = stringResource(R.string.cheque_upload_label),
                modifier = Modifier
                    .padding(start = 16.dp, bottom = 10.dp)
                    .weight(1f),
                textAlign = TextAlign.Start,
                lineHeight = 20.sp,
                style = mobileNumberHintTextStyle.copy(fontSize = 14.sp)
            )
            // Only this CTA text is clickable, not the whole card. remember keeps one lambda
            // instance until setFileChooser changes, and a tap only ever passes true, so the
            // caller must reset it.
            Text(
                text = stringResource(R.string.ob_cheque_cta),
                modifier = Modifier
                    .padding(start = 13.dp, top = 11.dp, end = 13.dp, bottom = 13.dp)
                    .weight(0.5f)
                    .noRippleClickable(onClick = remember(setFileChooser) { { setFileChooser(true) } }),
                textAlign = TextAlign.End,
                style = ctaUpload
            )
        }
    }
}

/**
 * This emits several siblings with no container of its own, so the caller's layout decides how
 * they stack.
 */
@Composable
fun ChequeUpload(chequeUploadState: FormDocValidators, setFileChooser: (Boolean) -> Unit) {
    Text(
        text = stringResource(R.string.ob_cheque_upload),
        modifier = Modifier.padding(top = 30.dp),
        lineHeight = 20.sp,
        style = questionTextStyle
    )

    Spacer(Modifier.height(15.dp))
    // No cheque uploaded yet: show the upload prompt, else the uploaded cheque
    if (chequeUploadState.value.content.isEmpty()) {
        CardWithoutTonalElevation(
            modifier = Modifier.fillMaxWidth(),
            content = {
                CheckUploadCardContent(setFileChooser)
            },
        )
    } else {
        CardWithoutTonalElevation(
            modifier = Modifier.fillMaxWidth(),
            content = {
                ChequeUploadCompletedView(chequeUploadState)
            },
        )
    }
    // The error sits below whichever card is shown, so it appears whether or not a cheque was
    // uploaded.
    if (chequeUploadState.hasError) {
        // Both the event and the inline message use the same errorMessage.
        MFAnalytics.logEventsForCleverTapAnalytics(
            CleverTapEventType.FrontEndError(
                errorType = "input_validation_error",
                errorMessage = chequeUploadState.errorMessage,
                pageName = "bank_confirm_landing",
            )
        )
        ShowInlineErrorMessage(chequeUploadState.errorMessage)
    }
}
