/*
 * Shows a modal confirmation sheet with a centered title, a centered description and a No/Yes
 * button row, and sends each user choice to one of three callbacks passed in by the caller.
 * Swiping the sheet away or tapping outside it calls dismissAction, and Yes calls positiveAction.
 * No chooses between dismissAction and negativeAction from the label text and isOECustomer. No
 * state is held here, so the sheet stays on screen for as long as the caller keeps composing it.
 */
package com.elsavo.commonComponents

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.elsavo.theme.bottomSheetContent
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.primaryCtaBtnTextStyle

/**
 * A Material 3 modal bottom sheet for address updation alerts, showing a title,
 * a description and a pair of "No" / "Yes" actions.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddressUpdationBottomSheet(
    labelName: String,
    contentDescription: String,
    isOECustomer: Boolean = false,
    positiveAction: () -> Unit,
    negativeAction: () -> Unit,
    dismissAction: () -> Unit,
) {
    // onDismissRequest fires when the user drags the sheet down or taps the scrim behind it. It
    // only forwards to dismissAction, so the caller must stop composing the sheet to actually hide
    // it.
    ModalBottomSheet(
        onDismissRequest = {
            dismissAction()
        },
        containerColor = fi_milk_white_color,
        contentColor = fi_milk_white_color,
        dragHandle = {
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = "Drag Handle",
                tint = fi_milk_white_color
            )
        }
    ) {
        Column(
            modifier = Modifier
                .background(fi_milk_white_color)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            // The inner column adds 30dp padding on every side, which keeps the text and buttons
            // away from the sheet edges while the outer column fills the width.
            Column(
                Modifier
                    .background(fi_milk_white_color)
                    .fillMaxWidth()
                    .padding(30.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // The title reuses the CTA button text style but overrides the color to black and
                // the size to 21sp, centered across the full width.
                Text(
                    text = labelName,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 5.dp),
                    style = primaryCtaBtnTextStyle.copy(color = Color.Black, fontSize = 21.sp),
                    textAlign = TextAlign.Center
                )
                // Equal 15dp gaps separate the title, the description and the button row.
                Spacer(modifier = Modifier.height(15.dp))
                Text(
                    text = contentDescription,
                    modifier = Modifier.fillMaxWidth(),
                    style = bottomSheetContent,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp
                )
                Spacer(modifier = Modifier.height(15.dp))
                
                // The row is centered horizontally in the padded column, and the two buttons share
                // its width through their weights.
                Row(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Both buttons carry weight 2F, so they take equal halves of the width left
                    // after the 15dp spacer. Only the equality of the two weights matters, not the
                    // value 2.
                    OutlinedButton(
                        modifier = Modifier
                            .padding(top = 5.dp)
                            .weight(2F),
                        border = BorderStroke(1.dp, brandeisBlue),
                        colors = ButtonDefaults.outlinedButtonColors(
                            containerColor = Color.Transparent
                        ),
                        onClick = {
                            // For the Digilocker KYC sheet, non-OE customers take the negative action
                            val negativeLambda = {
                                if (labelName.equals("Digilocker - AADHAAR KYC", ignoreCase = true)) {
                                    // Worked case: the label "DIGILOCKER - Aadhaar KYC" still
                                    // matches because case is ignored. With isOECustomer true, No
                                    // only dismisses the sheet; with the default false, it calls
                                    // negativeAction.
                                    if (isOECustomer) {
                                        dismissAction()
                                    } else {
                                        negativeAction()
                                    }
                                } else {
                                    // For any other label, No behaves exactly like a dismiss, so
                                    // negativeAction is never called.
                                    dismissAction()
                                }
                            }
                            negativeLambda()
                        }
                    ) {
                        Text(
                            text = "No",
                            style = bottomSheetContent,
                            textAlign = TextAlign.Center,
                            color = Color.Black
                        )
                    }
                    Spacer(modifier = Modifier.width(15.dp))
                    // Yes calls positiveAction unconditionally, regardless of the label or
                    // isOECustomer.
                    PrimaryCTABtn(
                        onClick = { positiveAction() },
                        modifier = Modifier
                            .padding(top = 5.dp)
                            .weight(2F),
                        text = stringResource(id = com.fiadvisor.R.string.yes)
                    )
                }
            }
        }
    }
}
