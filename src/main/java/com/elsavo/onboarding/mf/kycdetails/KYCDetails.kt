package com.elsavo.onboarding.mf.kycdetails

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.commonComponents.PrimaryCTABtn
import com.elsavo.extensions.noRippleClickable
import com.elsavo.onboarding.mf.viewmodel.KYCViewModel
import com.elsavo.theme.needHelpTextStyle

/**
 * Bottom-aligned footer with the primary button and a "need help" link. delayCounter is handed to
 * PrimaryCTABtn unchanged.
 */
@Composable
fun ContinueButton(
    paperBoatVisibilityControl: Boolean = false,
    buttonText: String = "",
    focusManager: FocusManager,
    buttonClicked: () -> Unit,
    needHelpClicked: () -> Unit,
    delayCounter: Long = 3000
) {
    Column(modifier = Modifier.noRippleClickable{}.fillMaxWidth(), verticalArrangement = Arrangement.Bottom) {
        // Focus is cleared before buttonClicked runs, so any focused field loses focus before the
        // click is handled.
        PrimaryCTABtn(
            onClick = {
                focusManager.clearFocus()
                buttonClicked()
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding( top = 15.dp, bottom = 10.dp)
                .align(Alignment.CenterHorizontally),
            buttonText = buttonText,
            delayCounter = delayCounter
        )
        // Need Help
        Text(
            text = stringResource(R.string.onboarding_tail_help_text),
            style = needHelpTextStyle,
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.CenterHorizontally)
                .padding(10.dp)
                .clickable(
                    remember {
                        // remember keeps one interaction source across recompositions, and
                        // indication = null means the help text shows no ripple when tapped.
                        MutableInteractionSource()
                    },
                    indication = null,
                    onClick = { needHelpClicked() }
                ),
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun FetchKYCData(viewModel: KYCViewModel) {
    // The constant key starts this effect once when the composable enters composition, not on
    // recomposition.
    LaunchedEffect(true) {
        // The form is reset before the fetch starts, so earlier form values are cleared first.
        viewModel.formState.reset()
        viewModel.fetchKYCInfo()
    }
}
