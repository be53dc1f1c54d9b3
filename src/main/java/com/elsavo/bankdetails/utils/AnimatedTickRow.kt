package com.elsavo.bankdetails.utils

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.elsavo.theme.mfErrorTextStyle
import com.elsavo.theme.mfGreenTextStyle

/**
 * The tick (or error) animation of animationAsset, played once, followed by the message. message is
 * a string resource id, an AnnotatedString or any text; a success is written in green, anything
 * else in the error colour.
 */
@Composable
fun AnimatedTickRow(
    message: Any,
    isSuccess: Boolean,
    animationAsset: LottieAnimationAsset
) {
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset(animationAsset.fileName))
    val style = if (isSuccess) mfGreenTextStyle else mfErrorTextStyle
    Row(verticalAlignment = Alignment.CenterVertically) {
        LottieAnimation(composition = composition, modifier = Modifier.size(40.dp))
        when (message) {
            is Int -> Text(text = stringResource(message), style = style, modifier = Modifier.padding(start = 8.dp))
            is AnnotatedString -> Text(text = message, style = style, modifier = Modifier.padding(start = 8.dp))
            else -> Text(text = message.toString(), style = style, modifier = Modifier.padding(start = 8.dp))
        }
    }
}
