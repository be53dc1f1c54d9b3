/*
 * Draws a full-screen white status layout, centred both ways, with a looping Lottie animation, a
 * header, and optional extra text and actions below it. The parts stack in a fixed order:
 * animation, header, value text, primary button, then a secondary text action. Each optional part
 * depends on its own nullable text parameter, and a null text drops that part together with any
 * spacer before it. The only state held is the remembered animation composition.
 */
package com.elsavo.accountaggregator.dashboard.ui.component

import androidx.annotation.RawRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.elsavo.accountaggregator.dashboard.theme.interBold15sp
import com.elsavo.accountaggregator.dashboard.theme.interLightGrey
import com.elsavo.accountaggregator.dashboard.theme.interMedium15sp
import com.elsavo.accountaggregator.dashboard.theme.interRegular15sp
import com.elsavo.extensions.noRippleClickable

/**
 * Only lottie and headerText are required; every other part can be left at its default to show
 * just the animation and header.
 */
@Composable
fun AAFetchStateScreen(
    @RawRes lottie: Int,
    headerText: String,
    headerTxtStyle:TextStyle = interMedium15sp,
    assetsPrincipalValue: String? = null,
    ctaButtonText1: String? = null,
    onCtaClicked1: (() -> Unit)? = null,
    ctaButtonText2: String? =null,
    onCtaClicked2: (() -> Unit)? = null,
) {
    // The delegated composition is null while the raw resource loads, so the animation area stays
    // blank until loading finishes. Passing a different lottie id builds a new spec and loads
    // again.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(lottie))

    // Background comes before padding in the chain, so the white fills the whole screen and only
    // the content is inset by 24dp.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // IterateForever keeps the animation looping for as long as this screen is shown.
        LottieAnimation(
            composition = composition,
            modifier = Modifier
                .size(160.dp)
                .background(Color.Transparent),
            iterations = LottieConstants.IterateForever
        )

        // Any headerTxtStyle passed in is copied with a 22sp line height, overriding its own.
        Text(
            text = headerText,
            style = headerTxtStyle.copy(lineHeight = 22.sp),
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 20.dp)
        )

        // This 15dp gap is always added, even when assetsPrincipalValue is null, so the title is never flush
        // with the button or secondary text below it.
        Spacer(modifier = Modifier.height(15.dp))
        // This text fills the column width, so centred alignment spans that width, inset 20dp more
        // on each side than the column's own 24dp padding.
        assetsPrincipalValue?.let {
            Text(
                text = it,
                style = interLightGrey.copy(
                    color = Color(0xFF5F5B5B),
                    fontSize = 15.sp,
                    lineHeight = 25.sp
                ),
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp)
            )
        }

        // The button and its 20dp spacer appear only when ctaButtonText1 is non-null; a null onCtaClicked1
        // leaves the button tappable but doing nothing.
        ctaButtonText1?.let { cta ->
            Spacer(modifier = Modifier.height(20.dp))
            // The nullable onCtaClicked1 is wrapped in a lambda that is never null, and the button
            // style is the bold preset turned white at 19sp.
            WealthPrimaryCTA(
                modifier = Modifier,
                text = cta,
                onClick = { onCtaClicked1?.invoke() },
                style = interBold15sp.copy(
                    color = Color.White,
                    fontSize = 19.sp
                ),
            )
        }

        // The second action is styled green text rather than a button, made clickable through
        // noRippleClickable, with the same 20dp gap above it as the first action.
        ctaButtonText2?.let { cta ->
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = cta,
                style = interRegular15sp.copy(
                    color = Color(0xFF40C38C),
                    fontSize = 16.sp
                ),
                textAlign = TextAlign.Center,
                modifier = Modifier.noRippleClickable {
                    // A null onCtaClicked2 still leaves the text clickable, with no effect.
                    onCtaClicked2?.invoke()
                }
            )
        }
    }
}
