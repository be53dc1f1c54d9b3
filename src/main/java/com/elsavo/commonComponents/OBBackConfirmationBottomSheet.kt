/*
 * Shows a modal bottom sheet asking the user to confirm going back during onboarding, with a
 * message and two side-by-side buttons. The composable keeps no state of its own. Each button and
 * the dismiss gesture only forward to the matching caller lambda. The caller therefore decides
 * what happens, and removes the sheet by no longer calling this composable. The outlined button
 * runs positiveAction, while the filled button labelled with the yes string runs negativeAction.
 */
package com.elsavo.commonComponents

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
import com.fiadvisor.R
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.primaryCtaBtnTextStyle

@Composable
fun OBBackConfirmationBottomSheet(
    positiveAction: () -> Unit,
    negativeAction: () -> Unit,
    dismissAction: () -> Unit,
) {

    // Swiping the sheet down or tapping outside it goes to dismissAction rather than to either
    // button callback; the empty dragHandle lambda removes the default handle bar.
    ModalBottomSheet(
        onDismissRequest = {

            dismissAction.invoke()
        },
        containerColor = fi_milk_white_color,
        contentColor = fi_milk_white_color,
        dragHandle = {},
    ) {

        // Painting the outer column the same milk-white as the sheet container keeps the
        // background unbroken behind the padded inner column.
        Column(
            modifier = Modifier
                .background(fi_milk_white_color)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {


            Column(
                modifier = Modifier
                    .background(fi_milk_white_color)
                    .fillMaxWidth()
                    .padding(30.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // The message fills the width and is centred, reusing primaryCtaBtnTextStyle in
                // black at 19 sp.
                Text(
                    text = stringResource(id = R.string.onboarding_back_confirm_msg), modifier = Modifier.fillMaxWidth().padding(top = 5.dp),
                    style = primaryCtaBtnTextStyle.copy(
                        color = Color.Black, fontSize = 19.sp
                    ),
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(15.dp))

                // Both buttons have weight 2F, so they split the width left after the 15 dp spacer
                // equally.
                Row(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // Its label comes from OBBackConfirmationBottomSheetLambda2; the transparent
                    // container leaves only the brandeisBlue border visible against the sheet.
                    OutlinedButton(
                        onClick = {
                            positiveAction.invoke()
                        },
                        modifier = Modifier
                            .padding(top = 5.dp)
                            .weight(2F),
                        border = BorderStroke(1.dp, brandeisBlue),
                        colors = ButtonDefaults.outlinedButtonColors(
                            containerColor = Color.Transparent,
                        ),
                        content = OBBackConfirmationBottomSheetLambda2
                    )

                    Spacer(Modifier.width(15.dp))

                    // This filled button carries the yes label and calls negativeAction, not
                    // positiveAction.
                    PrimaryCTABtn(
                        modifier = Modifier
                            .padding(top = 5.dp)
                            .weight(2F),
                        text = stringResource(id = R.string.yes),
                        onClick = {
                            negativeAction.invoke()
                        })

                }
            }

        }


    }
}
