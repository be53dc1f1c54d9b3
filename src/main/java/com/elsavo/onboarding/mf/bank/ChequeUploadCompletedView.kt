/*
 * Shows the cheque upload card once a document is picked, built entirely from the
 * FormDocValidators value it is given. It reads the document's name and size from that value on
 * each composition, so changing the field redraws the card. The row and the tick each take a
 * no-ripple click handler.
 */
package com.elsavo.onboarding.mf.bank

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsavo.formvalidation.FormDocValidators
import com.elsavo.theme.mobileNumberHintTextStyle
import com.elsavo.theme.questionTextStyle
import com.elsavo.extensions.noRippleClickable
import com.fiadvisor.R

/**
 * The card body once a document is chosen: a tick, the "file uploaded" label and the chosen
 * file's name (and size when known). The taps on the row and the tick do nothing; choosing
 * another file goes through the screen's own upload prompt.
 */
@Composable
fun ChequeUploadCompletedView(chequeUploadState: FormDocValidators) {
    // The value holds the chosen document's name and size.
    val document = chequeUploadState.value
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 80.dp)
            .padding(horizontal = 16.dp, vertical = 14.dp)
            .noRippleClickable(onClick = ChequeUploadCompletedFirst),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Image(
            painter = painterResource(R.drawable.ic_green_tick_new),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .noRippleClickable(onClick = ChequeUploadCompletedSecond)
        )
        // The weight gives the text column the width left after the tick, so a long file name is
        // cut with an ellipsis instead of pushing the row wider.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(R.string.eq_file_uploaded),
                lineHeight = 20.sp,
                style = questionTextStyle.copy(fontSize = 14.sp)
            )
            // An empty size shows the name alone; a name "cheque.jpg" with size "1.2 MB" shows as
            // "cheque.jpg (1.2 MB)".
            Text(
                text = if (document.size.isEmpty()) document.name else "${document.name} (${document.size})",
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = mobileNumberHintTextStyle.copy(fontSize = 12.sp)
            )
        }
    }
}
