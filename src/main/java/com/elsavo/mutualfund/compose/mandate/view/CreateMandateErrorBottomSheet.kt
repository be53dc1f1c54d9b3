/*
 * Shows a modal bottom sheet in the pumpkin-orange theme with a warning icon and message, followed
 * by either one call-to-action or a pair of buttons. The caller supplies the message text, two
 * callbacks and the isPrimaryCTA flag, which picks the layout. In the two-button layout the first
 * button runs redirectionAction and the second runs onDismissAction. The single-button layout runs
 * only redirectionAction. Every button label is drawn by mfCtaTextComponent, so all labels share
 * one text style.
 */
package com.elsavo.mutualfund.compose.mandate.view

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em

import com.fiadvisor.R
import com.elsavo.mutualfund.compose.mandate.component.MFCustomCTABtn
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.light_pumpkinOrange
import com.elsavo.theme.mfCTAStyle
import com.elsavo.theme.mfContentTextStyle
import com.elsavo.theme.pumpkinDarkColor
import com.elsavo.theme.pumpkinOrange

/**
 * primaryCtaContent defaults to the try-again string and is read only in the single-button layout.
 * The two-button layout uses fixed fill-KYC and remind-me-later resources whatever is passed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreateMandateErrorBottomSheet(
    redirectionAction: () -> Unit,
    onDismissAction: () -> Unit,
    warningContent: String,
    primaryCtaContent: String = stringResource(id = R.string.mf_try_again),
    isPrimaryCTA: Boolean
) {
    val themeColor = pumpkinOrange
    // The sheet rejects every state change, so it cannot be swiped away.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { false }
    )

    // The empty dragHandle removes the default handle. The container colour matches the Column's
    // background, so no second colour shows around the content.
    ModalBottomSheet(
        onDismissRequest = { onDismissAction() },
        sheetState = sheetState,
        containerColor = themeColor,
        dragHandle = {}
    ) {
        Column(
            modifier = Modifier
                .background(pumpkinOrange)
                .padding(
                    start = 20.dp, top = 30.dp,
                    end = 20.dp, bottom = 30.dp
                )
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier.padding(start = 10.dp),
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_white_warning),
                    contentDescription = "",
                    modifier = Modifier.size(30.dp)
                )

                Spacer(modifier = Modifier.width(15.dp))

                // Centring vertically lines a one-line message up with the 30.dp icon. A 1.3em
                // line height is relative to the font size, so a 14sp style gives lines about
                // 18.2sp tall.
                Text(
                    text = warningContent,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    style = mfContentTextStyle.copy(
                        lineHeight = 1.3.em
                    )
                )
            }


            Spacer(modifier = Modifier.height(30.dp))

            // When true, two equal buttons sit side by side. When false, a single full button
            // shows primaryCtaContent.
            if (isPrimaryCTA) {
                Row(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Both buttons carry weight(2f), so they split whatever the 15.dp spacer
                    // leaves. For example, a 300.dp row gives each button (300 - 15) / 2 =
                    // 142.5dp. The transparent border keeps the outlined button's shape without
                    // drawing a visible outline.
                    OutlinedButton(
                        onClick = { redirectionAction() },
                        modifier = Modifier
                            .padding(top = 5.dp)
                            .weight(2f),
                        border = BorderStroke(1.dp, Color.Transparent),
                        colors = ButtonDefaults.outlinedButtonColors(containerColor = light_pumpkinOrange)
                    ) {
                        mfCtaTextComponent(
                            label = stringResource(id = R.string.mf_fill_kyc),
                            labelColor = Color.White
                        )
                    }
                    Spacer(modifier = Modifier.width(15.dp))

                    // This button calls the same onDismissAction as the sheet's onDismissRequest,
                    // so "remind me later" and a dismiss request reach the caller the same way.
                    OutlinedButton(
                        onClick = { onDismissAction() },
                        modifier = Modifier
                            .padding(top = 5.dp)
                            .weight(2f),
                        border = BorderStroke(1.dp, Color.Transparent),
                        colors = ButtonDefaults.outlinedButtonColors(containerColor = fi_milk_white_color)
                    ) {
                        mfCtaTextComponent(
                            label = stringResource(id = R.string.mf_remind_me_later),
                            labelColor = pumpkinDarkColor
                        )
                    }

                }
            } else {
                // An empty Modifier is passed, so any sizing comes from MFCustomCTABtn itself.
                MFCustomCTABtn(
                    onClick = { redirectionAction() },
                    buttonText = primaryCtaContent,
                    containerColor = Color.White,
                    btnTxtColor = pumpkinDarkColor,
                    modifier = Modifier
                )
            }
            Spacer(modifier = Modifier.height(5.dp))

            // This spacer is as tall as the bottom system-bar inset, which keeps the buttons above
            // the navigation bar when the sheet reaches the screen edge.
            Spacer(
                modifier = Modifier
                    .windowInsetsBottomHeight(WindowInsets.systemBars)
            )

        }

    }

}

/**
 * The centred label of the sheet's call-to-action buttons, in the CTA style and the given colour.
 */
@Composable
fun mfCtaTextComponent(label: String, labelColor: Color) {
    // fillMaxWidth together with TextAlign.Center centres the label across the whole button width,
    // not only across the text's own width.
    Text(
        text = label,
        modifier = Modifier.fillMaxWidth(),
        style = mfCTAStyle.copy(color = labelColor),
        textAlign = TextAlign.Center
    )
}
