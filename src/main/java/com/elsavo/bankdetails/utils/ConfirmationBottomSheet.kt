/*
 * Renders a confirmation prompt from four string resource ids in ConfirmationDialogData: a title,
 * a message, then a row pairing an outlined secondary button with the shared primary button. No
 * state is kept here. Every label is resolved again on each composition, and every user action
 * goes straight to its matching callback with no argument.
 */
package com.elsavo.bankdetails.utils

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsavo.bankdetails.data.model.enumeration.ConfirmationDialogData
import com.elsavo.commonComponents.PrimaryCTABtn
import com.elsavo.theme.bottomSheetHeader
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.grey15spRegularTextStyle
import com.elsavo.theme.primaryCtaBtnTextStyle

/**
 * Confirmation sheet of the bank screens: the title and message of resourceData, the secondary
 * button (outlined) and the primary button. Each callback is only invoked, so the caller decides
 * when to hide the sheet; swiping it away or tapping outside calls onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfirmationBottomSheet(
    resourceData: ConfirmationDialogData,
    onDismiss: () -> Unit,
    onCallToAction: () -> Unit,
    onSecondaryClick: () -> Unit,
) {
    // skipPartiallyExpanded = true opens the sheet straight at full height with no half-open stop.
    // The empty dragHandle removes the grab bar, so the sheet shows only this content.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = fi_milk_white_color,
        dragHandle = {},
    ) {
        // The column repeats the container colour as its own background, so the 30 dp padded
        // border matches the sheet. Centred alignment only matters for children narrower than the
        // column, since both texts fill its width.
        Column(
            modifier = Modifier
                .background(fi_milk_white_color)
                .fillMaxWidth()
                .padding(30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // stringResource needs each field of resourceData to be a valid string resource id. An
            // unknown id throws during composition rather than showing blank text.
            Text(
                text = stringResource(id = resourceData.title),
                modifier = Modifier.fillMaxWidth(),
                style = bottomSheetHeader.copy(fontSize = 19.sp),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = stringResource(id = resourceData.message),
                modifier = Modifier.fillMaxWidth(),
                style = grey15spRegularTextStyle,
                textAlign = TextAlign.Center
            )
            // The 10 dp and 20 dp spacers fix the gaps between title and message, and between
            // message and buttons.
            Spacer(modifier = Modifier.height(20.dp))
            // Both buttons take weight 1F, so they split the width left after the 15 dp spacer
            // equally. For example, on a 300 dp row each button gets (300 − 15) / 2 = 142.5 dp.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
            ) {
                // A transparent fill and a 1 dp brandeisBlue border, with the label in the same
                // blue, set this button apart from the filled primary one.
                OutlinedButton(
                    onClick = { onSecondaryClick() },
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .weight(1F),
                    border = BorderStroke(1.dp, brandeisBlue),
                    colors = ButtonDefaults.outlinedButtonColors(containerColor = Color.Transparent),
                ) {
                    Text(
                        text = stringResource(id = resourceData.secondaryButtonText),
                        style = primaryCtaBtnTextStyle.copy(color = brandeisBlue)
                    )
                }
                Spacer(Modifier.width(15.dp))
                // The same 5 dp top padding as the outlined button keeps both buttons level in the
                // row.
                PrimaryCTABtn(
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .weight(1F),
                    text = stringResource(id = resourceData.primaryButtonText),
                    onClick = { onCallToAction() }
                )
            }
        }
    }
}
