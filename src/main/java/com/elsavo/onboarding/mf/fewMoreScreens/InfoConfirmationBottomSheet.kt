/*
 * Shows a modal confirmation sheet built from an InfoData, with an optional title, a description,
 * and either a yes/no pair of buttons or a single okay button. The sheet state is remembered
 * across recompositions, skips the half-open position and refuses state changes, while any dismiss
 * request is passed on to infoData.dismissAction. Whether negativeAction is set decides both
 * whether the outlined no button appears and which label the primary button carries.
 */
package com.elsavo.onboarding.mf.fewMoreScreens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fiadvisor.R
import com.elsavo.commonComponents.PrimaryCTABtn
import com.elsavo.commonComponents.TextView15spMedium
import com.elsavo.extensions.bounceClick
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.primaryCtaBtnTextStyle
import com.elsavo.theme.trueBlue

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InfoConfirmationBottomSheet(infoData: InfoData) {
    // confirmValueChange returns false for every target value, so swipe gestures cannot move the
    // sheet to another state, such as hidden; closing is left to the caller through the dismiss
    // callback.
    val bottomSheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { false },
    )

    // An empty dragHandle lambda draws no handle at the top, and the container and content colours
    // are the same milk white as the inner columns.
    ModalBottomSheet(
        onDismissRequest =  {
            infoData.dismissAction()
        },
        sheetState = bottomSheetState,
        containerColor = fi_milk_white_color,
        contentColor = fi_milk_white_color,
        dragHandle = {},
        ){
        Column(Modifier.background(fi_milk_white_color).fillMaxWidth(),
            verticalArrangement = Arrangement.Top){
            Column(
                Modifier
                    .background(fi_milk_white_color)
                    .fillMaxWidth()
                    .padding(30.dp)){
                // The title is drawn only when it is non-null, centred at 19sp in black; with a
                // null title the description becomes the first text in the sheet.
                if (infoData.title!= null){
                    Text(modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 5.dp),text = infoData.title!!, style = primaryCtaBtnTextStyle.copy(
                        color = Color.Black,
                        fontSize = 19.sp
                    ),textAlign = TextAlign.Center)
                }
                TextView15spMedium(text = infoData.desc, textAlign = TextAlign.Center, padding = 0.dp)
                Spacer(modifier = Modifier.height(30.dp))
                Row(modifier = Modifier, horizontalArrangement = Arrangement.Start) {
                    // The no button is added only for two-choice prompts; with a null
                    // negativeAction the row is empty and only the primary button follows.
                    if (infoData.negativeAction != null) {
                        OutlinedButton(
                            onClick = {},
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 5.dp, bottom = 10.dp),
                            border = BorderStroke(
                                1.dp,
                                brandeisBlue
                            ),
                            colors = ButtonDefaults.outlinedButtonColors(
                                containerColor = Color.Transparent
                            )
                        ) {
                            // The tap handler sits on the label through bounceClick, so only taps
                            // on the text run negativeAction; weight(1f) lets the label fill the
                            // button's inner row.
                            Text(
                                modifier = Modifier
                                    .bounceClick{
                                        infoData.negativeAction?.invoke()
                                    }
                                    .padding(12.dp)
                                    .weight(1f),
                                text = stringResource(R.string.action_no),
                                style = primaryCtaBtnTextStyle.copy(color = trueBlue),
                                textAlign = TextAlign.Center,
                            )
                        }

                    }
                }
                // The label follows negativeAction: when it is set the button reads yes, paired
                // with no, and when it is null it reads okay; either way a tap runs
                // positiveAction.
                PrimaryCTABtn(onClick = { infoData.positiveAction() }, modifier = Modifier
                    .padding(top = 5.dp)
                    .wrapContentSize(),
                    text = if (infoData.negativeAction != null) stringResource(R.string.action_yes) else stringResource(R.string.action_okay),
                    )
            }

        }
    }



}
