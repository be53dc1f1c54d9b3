/*
 * Draws a full-screen bank verification waiting view: a looping Lottie loader and a status line
 * centred on the screen, plus a hint line near the bottom that calls onRetry when tapped. The Box
 * stacks the centred Column and the bottom Row, so the Row overlays the Column's lower area rather
 * than pushing its content up. The two string resources read at the top feed only the bottom hint.
 */
package com.elsavo.bankdetails.presentation.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fiadvisor.R
import com.elsavo.bankdetails.utils.LottieAnimationAsset
import com.elsavo.theme.bankVerifyContentTextStyle
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.trueBlue

@Composable
fun BankLoadingScreen(onRetry: () -> Unit) {
    //Load hint and retry strings
    val bankVerifyContentTextStringFirst = stringResource(id = R.string.bank_verify_hint)
    val bankVerifyContentTextStringLast = stringResource(id = R.string.bank_verify_hint_retry)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(fi_milk_white_color)
            .padding(16.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(fi_milk_white_color),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The composition loads from the asset asynchronously, and its value is null until
            // then, so the loader area can stay empty for the first frames.
            val compositionResult = rememberLottieComposition(
                spec = LottieCompositionSpec.Asset(LottieAnimationAsset.BANK_LOADER.fileName)
            )
            // IterateForever keeps progress cycling from 0 to 1 for as long as this screen stays
            // composed.
            val progress by animateLottieCompositionAsState(compositionResult.value,
                iterations = LottieConstants.IterateForever)
            // Padding comes after size and clip, so it shrinks the drawing area inside the fixed
            // 120dp box to 115dp wide by 100dp tall.
            LottieAnimation(
                composition = compositionResult.value,
                progress = { progress },
                modifier = Modifier
                    .size(120.dp).clipToBounds()
                    .padding(end = 5.dp, bottom = 20.dp)
            )
            Text(
                modifier = Modifier.padding(start = 10.dp, end = 10.dp, top = 7.dp),
                text = stringResource(R.string.bank_verify),
                style = bankVerifyContentTextStyle,
                textAlign = TextAlign.Center
            )
        }
        // The Row is aligned inside the Box's 16dp padding, so with its own 30dp bottom padding
        // the hint sits 46dp above the screen's bottom edge.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 30.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val annotatedString = buildAnnotatedString {
                append(bankVerifyContentTextStringFirst)
                // Only the retry part is highlighted
                val start = pushStyle(SpanStyle(color = trueBlue))
                // The style and the annotation both open before the leading space, so the blue
                // range covers the space and the retry text.
                pushStringAnnotation(tag = "retry", annotation =bankVerifyContentTextStringLast)
                append(" $bankVerifyContentTextStringLast")
                // Popping to the index returned by pushStyle closes both the style and the
                // annotation pushed after it in one call.
                pop(start)
            }

            // onClick ignores the tapped character offset, so a tap anywhere in the hint, not just
            // the blue part, calls onRetry, and the "retry" annotation is not read here.
            ClickableText(
                modifier = Modifier.padding(start = 10.dp, end = 10.dp),
                onClick = { onRetry() },
                text = annotatedString,
                style = bankVerifyContentTextStyle.copy(textAlign = TextAlign.Center))
        }
    }
}
