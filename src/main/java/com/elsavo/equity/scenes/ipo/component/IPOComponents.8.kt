package com.elsavo.equity.scenes.ipo.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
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

import com.fiadvisor.R
import com.elsavo.theme.dark_gray_color
import com.elsavo.theme.fi_divider_light_color
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.greenColor
import com.elsavo.theme.primaryCtaBtnTextStyle

@Composable
fun ShowBackBottomSheet(
    redirectionAction: () -> Unit,
    dismissAction: () -> Unit
) {
    // Skipping the partially expanded state makes the sheet open straight to full height, so the
    // prompt and both buttons are visible without a drag.
    val state = rememberModalBottomSheetState(
        skipPartiallyExpanded = true
    )

    // Swiping down, tapping the scrim or pressing back calls the same dismissAction as the No
    // button, so every way of closing behaves alike. The sheet stays shown while this function is
    // in composition, so the caller hides it by no longer calling it. The empty dragHandle removes
    // the handle bar.
    ModalBottomSheet(
        onDismissRequest = dismissAction,
        sheetState = state,
        shape = RoundedCornerShape(0.dp),
        containerColor = fi_milk_white_color,
        contentColor = fi_milk_white_color,
        dragHandle = {}
    ) {
        Column(
            modifier = Modifier
                .background(fi_milk_white_color)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            Column(
                modifier = Modifier
                    .background(fi_milk_white_color)
                    .fillMaxWidth()
                    .padding(30.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // The text color is set explicitly because contentColor matches the milk-white
                // background, which would make text in the default content color invisible.
                Text(
                    text = stringResource(R.string.onboarding_back_confirm_msg),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 5.dp),
                    textAlign = TextAlign.Center,
                    style = primaryCtaBtnTextStyle.copy(
                        color = Color.Black,
                        fontSize = 19.sp
                    )
                )

                Spacer(modifier = Modifier.height(15.dp))

                Row(
                    modifier = Modifier
                        .padding(
                            top = 10.dp
                        )
                        .align(alignment = Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Both halves take weight 1f, so the No and Yes buttons split the row's width
                    // equally.
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .background(fi_milk_white_color)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        CustomRowButton(
                            onClick = dismissAction,
                            containerColor = fi_divider_light_color,
                            btnText = stringResource(R.string.no_capital),
                            btnColor = dark_gray_color
                        )
                    }

                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .background(fi_milk_white_color)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        CustomRowButton(
                            onClick = redirectionAction,
                            containerColor = greenColor,
                            btnText = stringResource(R.string.yes_capital),
                            btnColor = Color.White
                        )
                    }
                }
            }
        }
    }
}
