/*
 * Shows an error message in a full-height sheet that the caller can make modal with one flag. With
 * the flag false, onDismissRequest drops outside taps and confirmValueChange refuses sheet state
 * changes, so only the Ok button reports onDismiss. The sheet never hides itself, so the caller
 * removes it in onDismiss.
 */
package com.elsavo.bankdetails.utils

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.tsDarkSilverMedium14

/**
 * Error sheet of the bank and UPI screens: the message under an error icon and an Ok button. The
 * button calls onDismiss; tapping outside or swiping calls it too when
 * canBeDismissedByTappingOutside is set, and is refused otherwise.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowUPIError(
    errorMessage: String,
    canBeDismissedByTappingOutside: Boolean,
    onDismiss: () -> Unit
) {
    // With the flag false, a tap outside does nothing and a swipe toward hidden is refused, so the
    // sheet stays open.
    ModalBottomSheet(
        onDismissRequest = { if (canBeDismissedByTappingOutside) onDismiss() },
        sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
            confirmValueChange = { canBeDismissedByTappingOutside }
        ),
        containerColor = fi_milk_white_color,
        dragHandle = {}
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 50 dp error icon has no content description, so accessibility services read only
            // the message text.
            Image(
                painter = painterResource(R.drawable.ic_error_bottom_sheet),
                contentDescription = null,
                modifier = Modifier.size(50.dp)
            )
            // The text is black at 16 sp over the theme style, with 20 dp above it and 30 dp below
            // before the button.
            Text(
                text = errorMessage,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp, bottom = 30.dp),
                style = tsDarkSilverMedium14.copy(color = Color.Black, fontSize = 16.sp)
            )
            // onDismiss is passed straight through, so the Ok button reports it whatever
            // canBeDismissedByTappingOutside is.
            PrimaryBankButton(text = stringResource(R.string.ok), onClick = onDismiss)
        }
    }
}
