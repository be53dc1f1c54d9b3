/*
 * Shows a modal bottom sheet with a centred title, an optional description and two equal-width
 * outlined buttons, all filled from an InfoBottomSheetData. Each button calls its own callback.
 * The sheet state vetoes changes, so it opens fully and cannot be dragged away. Bottom padding
 * leaves room for the system bars.
 */
package com.elsavo.onboarding.mf.bottomsheet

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
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.fi_primary_button_light_color
import com.elsavo.theme.primaryCtaBtnTextStyle
import com.elsavo.theme.trueBlue
import com.elsavo.theme.tsDarkSilverMedium14

/**
 * The caller owns what happens next: positiveAction, negativeAction and dismissAction are only
 * invoked, and nothing here hides the sheet or changes any state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OBInfoActionBottomSheet(
    infoBottomSheetData: InfoBottomSheetData,
    positiveAction: () -> Unit,
    negativeAction: () -> Unit,
    dismissAction: () -> Unit
) {
    // skipPartiallyExpanded leaves no half-height stop, so the sheet goes straight to full height.
    // Because confirmValueChange returns false for every target, dragging the sheet cannot
    // collapse or hide it.
    val sheetState = rememberModalBottomSheetState(
        confirmValueChange = {
            // Reject every sheet state change
            return@rememberModalBottomSheetState false
        },
        skipPartiallyExpanded = true,
    )

    // An empty dragHandle lambda draws no handle, since the sheet cannot be dragged anyway.
    // onDismissRequest only forwards to dismissAction.
    ModalBottomSheet(
        containerColor = fi_milk_white_color,
        sheetState = sheetState,
        contentColor = fi_milk_white_color,
        onDismissRequest = dismissAction::invoke,
        dragHandle = {},
    ) {

        // The Column's background repeats the container colour. Its 30dp padding applies on all
        // four sides.
        Column(
            modifier = Modifier
                .background(fi_milk_white_color)
                .fillMaxWidth()
                .padding(30.dp),
            verticalArrangement = Arrangement.Top
        ) {

            Text(
                text = infoBottomSheetData.title,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp),
                style = primaryCtaBtnTextStyle.copy(
                    color = Color.Black,
                    fontSize = 19.sp,
                    lineHeight = 22.sp
                )
            )
            // The description is optional. If it is an empty string, a 10dp Spacer replaces it, so
            // the title keeps a small gap above the buttons instead of the text's 20dp top
            // padding.
            if (infoBottomSheetData.description.isNotEmpty())

                Text(
                    text = infoBottomSheetData.description,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp),
                    style = tsDarkSilverMedium14.copy(lineHeight = 20.sp)
                )
            else Spacer(modifier = Modifier.height(10.dp))


            // Both buttons use weight(2f). Equal weights give each button half of the width left
            // after the 18dp gap, whatever their labels.
            Row(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 20.dp),
                horizontalArrangement = Arrangement.Start
            ) {


                // This is the positive button, drawn as an outline only: a transparent container
                // with trueBlue text inside a brandeisBlue border.
                OutlinedButton(
                    shape = RoundedCornerShape(100.dp),
                    border = BorderStroke(1.dp, brandeisBlue),
                    onClick = positiveAction::invoke,
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .weight(2f),

                    colors = ButtonDefaults.outlinedButtonColors(
                        containerColor = Color.Transparent
                    ),
                ) {
                    Text(
                        text = infoBottomSheetData.positiveButtonText,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .padding(8.dp),
                        style = primaryCtaBtnTextStyle.copy(color = trueBlue)
                    )
                }


                Spacer(modifier = Modifier.width(18.dp))
                // This is the negative button. It keeps the same border but is filled with
                // fi_primary_button_light_color, and its label uses fi_milk_white_color so it
                // shows against the fill.
                OutlinedButton(
                    shape = RoundedCornerShape(100.dp),
                    border = BorderStroke(1.dp, brandeisBlue),
                    onClick = negativeAction::invoke,
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .weight(2f),
                    colors = ButtonDefaults.outlinedButtonColors(
                        containerColor = fi_primary_button_light_color
                    ),
                ) {
                    Text(
                        text = infoBottomSheetData.negativeButtonText,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .padding(8.dp),
                        style = primaryCtaBtnTextStyle.copy(color = fi_milk_white_color)
                    )
                }


            }
            // This fixed 10dp gap comes before the inset spacer, so the buttons never touch the
            // bottom edge, even when the inset is zero.
            Spacer(modifier = Modifier.height(10.dp))
            // The height of this spacer equals the bottom inset of the system bars, which keeps
            // the buttons above the navigation bar.
            Spacer(
                modifier = Modifier
                    .windowInsetsBottomHeight(WindowInsets.systemBars)
            )
        }
    }
}
