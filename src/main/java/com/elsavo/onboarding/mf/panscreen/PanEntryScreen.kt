package com.elsavo.onboarding.mf.panscreen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.commonComponents.PrimaryCTABtnPan
import com.elsavo.extensions.noRippleClickable
import com.elsavo.theme.darkSilver
import com.elsavo.theme.needHelpTextStyle
import com.elsavo.theme.panDisclaimerTextStyle

/**
 * Shows the primary continue button with a centred help link below it. The button is disabled when
 * enabled is false.
 */
@Composable
fun ContinueButtonPan(
    paperBoatVisibilityControl: Boolean = false,
    buttonText: String = "",
    focusManager: FocusManager,
    buttonClicked: () -> Unit,
    needHelpClicked: () -> Unit,
    enabled: Boolean = true
) {
    // When this column gets extra height, Bottom keeps the button and help link at its lower edge.
    Column(
        modifier = Modifier
            // Swallows taps on the empty area around the button without a ripple
            .noRippleClickable {}
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Bottom
    ) {
            // Focus is cleared before the caller's handler runs, so any open text field gives up
            // focus before the handler acts.
            PrimaryCTABtnPan(
                onClick = {
                    focusManager.clearFocus()
                    buttonClicked.invoke()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp, bottom = 10.dp)
                    .align(Alignment.CenterHorizontally),
                styleText = buttonText,
                enabled = enabled
            )
        // Padding comes before clickable, so only the text itself takes taps and the 10dp margin
        // around it does not. The null indication means no ripple.
        Text(
            text = stringResource(id = R.string.onboarding_tail_help_text),
            textAlign = TextAlign.Center,
            style = needHelpTextStyle,
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.CenterHorizontally)
                .padding(10.dp)
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = { needHelpClicked.invoke() }
                )
        )

    }

}

/**
 * Shows a full-width row with an info icon and the disclaimer text, starting at the leading edge.
 */
@Composable
fun DisclaimerText(
    disclaimerText: String,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp),
        horizontalArrangement = Arrangement.Start
    ) {

        Icon(
            painterResource(id = R.drawable.ic_small_info),
            "",
            modifier = Modifier.padding(end = 5.dp),
            tint = darkSilver
        )

        Text(
            text = disclaimerText,
            style = panDisclaimerTextStyle
        )
    }
}
