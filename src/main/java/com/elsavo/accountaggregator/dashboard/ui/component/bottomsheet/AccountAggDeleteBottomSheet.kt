/*
 * Shows a modal sheet that asks the user to confirm deleting an investment, offering Cancel and
 * Confirm buttons. AAOthersDeleteBottomSheet lays out the icon, title, message and buttons, and
 * builds both buttons through ActionButton, which takes its label, colors and click handler from
 * the caller. Cancel and a dismiss request on the sheet both go to onDismiss, while Confirm goes
 * to onConfirm. Neither callback hides the sheet here, so whoever composes it must stop composing
 * it to close it.
 */
package com.elsavo.accountaggregator.dashboard.ui.component.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.elsavo.accountaggregator.dashboard.theme.interLightGrey
import com.elsavo.accountaggregator.dashboard.theme.interMedium15sp
import com.elsavo.accountaggregator.dashboard.theme.interSemiBold
import com.elsavo.mutualfund.theme.mf_mild_gray

@Composable
fun AAOthersDeleteBottomSheet(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // Skipping the partially expanded state makes the sheet open straight to full height instead
    // of stopping at a half-height position first.
    val modalBottomSheetState =
        rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // In Material3, onDismissRequest fires when the user swipes the sheet down or taps the scrim.
    // It shares onDismiss with the Cancel button, so both ways of backing out behave the same.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = modalBottomSheetState,
        shape = RoundedCornerShape(28.dp),
        containerColor = Color.White.copy(1f)
    ) {
        Box(
            modifier = Modifier
                .background(Color.White)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 20.dp),
                verticalArrangement = Arrangement.Top
            ) {

                Image(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = 15.dp),
                    painter = painterResource(id = com.fiadvisor.R.drawable.ic_delete_bin),
                    contentDescription = null
                )

                Text(
                    modifier = Modifier
                        .padding(bottom = 12.dp)
                        .align(Alignment.CenterHorizontally),
                    text = "Delete",
                    style = interMedium15sp.copy(fontSize = 17.sp)
                )

                Text(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(start = 25.dp, end = 25.dp, top = 0.dp, bottom = 15.dp),
                    text = "Are you sure you want to delete this investment?",
                    textAlign = TextAlign.Center,
                    style = interLightGrey.copy(color = mf_mild_gray, fontSize = 15.sp)
                )
                // Each button gets an equal share of the row through weight(1f). Because padding
                // comes after weight, the 15.dp sits inside each share. The visible gap between
                // the two buttons is therefore 15 + 10 + 15 = 40.dp.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 15.dp)
                        .align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    ActionButton(
                        text = "Cancel",
                        backgroundColor = Color(0xFFFAF4F4),
                        textColor = Color.Black,
                        onClick = onDismiss,
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 15.dp)
                    )

                    // Confirm only reports the choice through onConfirm. The actual deletion and
                    // closing of the sheet are left to the caller.
                    ActionButton(
                        text = "Confirm",
                        backgroundColor = Color(0xFFF29F58),
                        textColor = Color.White,
                        onClick = onConfirm,
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 15.dp)
                    )
                }

                // The spacer's height equals the bottom system-bar inset, so the buttons are not
                // drawn under the navigation bar.
                Spacer(
                    modifier = Modifier
                        .windowInsetsBottomHeight(WindowInsets.systemBars)
                )

            }
        }
    }
}

/**
 * Draws a filled, rounded button whose container color and text color come from the caller. The
 * caller's modifier is passed through unchanged, so sizing such as weight in a Row is decided at
 * the call site.
 */
@Composable
fun ActionButton(
    text: String,
    backgroundColor: Color,
    textColor: Color,
    onClick: () -> Unit,
    modifier: Modifier
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(15.dp),
        colors = ButtonDefaults.buttonColors(containerColor = backgroundColor)
    ) {
        // The text color is set through the text style rather than the button's content color, so
        // textColor wins over whatever content color buttonColors would supply.
        Text(
            modifier = Modifier
                .padding(vertical = 5.dp),
            text = text,
            textAlign = TextAlign.Center,
            style = interSemiBold.copy(color = textColor, fontSize = 15.sp)
        )
    }
}
