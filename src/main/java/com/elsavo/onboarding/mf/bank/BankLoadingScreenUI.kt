/*
 * Shows a scrollable, top-aligned waiting screen for bank verification: two status texts, a
 * looping coin animation loaded from a raw resource, and a closing sentence whose last word
 * "Retry" is tinted. The composable keeps no state of its own. Any tap on that sentence goes
 * straight to retryAction, so the caller decides what a retry does.
 */
package com.elsavo.onboarding.mf.bank

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fiadvisor.R
import com.elsavo.theme.bankVerifyContentTextStyle
import com.elsavo.theme.trueBlue

@Composable
fun BankScreenLoadingUI(retryAction: (Int) -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = "Bank verification in progress",
            modifier = Modifier.padding(top = 10.dp),
            style = bankVerifyContentTextStyle
        )
        Text(
            text = "Please wait while we are verifying your bank account.",
            modifier = Modifier.padding(top = 20.dp),
            style = bankVerifyContentTextStyle
        )
        // rememberLottieComposition loads the animation asynchronously, so composition is null
        // until parsing finishes. Until then LottieAnimation draws nothing, and the screen
        // recomposes once the composition is ready.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.coin_loading_animation))
        LottieAnimation(
            composition = composition,
            modifier = Modifier.padding(top = 80.dp).fillMaxWidth(),
            iterations = LottieConstants.IterateForever
        )
        // onClick passes retryAction the character offset of whatever was tapped, including taps
        // on the leading sentence. For example, a tap on "click" gives an offset between 42 and
        // 46.
        ClickableText(
            text = buildAnnotatedString {
                append("In case you have not made payment, please click here to ")
                withStyle(style = SpanStyle(color = trueBlue)) {
                    // The prefix is 56 characters long, so "Retry" occupies offsets 56 to 60. The
                    // annotation is never popped, so it stays open to the end of the builder,
                    // which here is exactly those five characters.
                    pushStringAnnotation("retry", "retry")
                    append("Retry")
                }
            },
            modifier = Modifier.padding(top = 20.dp),
            style = bankVerifyContentTextStyle,
            onClick = retryAction
        )
    }
}
