/*
 * Defines two standalone composables with no shared state: a header row that plays a Lottie
 * animation once beside a title and subtitle, and a rounded call-to-action button. The button
 * shows caller-supplied text and forwards each click to the caller's handler.
 */
package com.elsavo.accountaggregator.dashboard.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.theme.wealth_cta_color
import com.elsavo.theme.openSansContentMedium13sp
import com.elsavo.theme.openSansContentSemiBold15sp
import com.elsavo.theme.openSansCtaBold

// Header row: a Lottie animation on the left, title and subtitle on the right.
@Composable
fun TwoColumnRow() {
    // The offset moves the drawn row 13dp down without changing its measured size, so anything
    // laid out below it does not move.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 16.dp)
            .offset(y = 13.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Both columns use weight(1f), so they split the width left after the 8dp spacer equally.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            // The composition value stays null until the raw resource has been parsed.
            val composition by rememberLottieComposition(
                LottieCompositionSpec.RawRes(R.raw.ic_account_aggregator)
            )
            // With iterations = 1 the animation plays once and stops instead of looping.
            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .align(Alignment.Start)
                    .offset(y = (-5).dp) // Shift the animation up by 5dp
                    .wrapContentSize(),
                iterations = 1
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        // The 15dp top padding lowers the text against the animation, which is itself lifted 5dp.
        Column(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.Top)
                .padding(top = 15.dp)
        ) {
            Text(
                text = stringResource(R.string.acc_agg_header),
                fontWeight = FontWeight.Bold,
                style = openSansContentSemiBold15sp
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = stringResource(R.string.acc_agg_sub_header),
                color = Color.Gray,
                style = openSansContentMedium13sp
            )
        }
    }
}

@Composable
fun WealthCTA(
    modifier:Modifier,
    shape:Dp=12.dp,
    buttonText:String,
    onclick:()->Unit
) {
    // This local shadows the Dp parameter, so from here on shape means the RoundedCornerShape. The
    // default of 12.dp gives 12dp radius corners on all four corners.
    val shape=RoundedCornerShape(shape)
    // Only the container color is overridden. The other colors keep the outlined-button defaults
    // from ButtonDefaults.
    val colors = ButtonDefaults.run {
        outlinedButtonColors(
            containerColor = wealth_cta_color
        )
    }
    Button(
        onClick = { onclick() },
        modifier = modifier.wrapContentWidth(),
        shape = shape,
        colors = colors
    ) {
        // fillMaxWidth combined with Arrangement.Center keeps the text centered across the whole
        // button whenever the caller makes the button wider than the text.
        Row(
            Modifier.padding(vertical = 5.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = buttonText,
                textAlign = TextAlign.Center,
                style = openSansCtaBold.copy(fontSize = 15.sp)
            )
        }
    }
}
