/*
 * Shows a resend-OTP control as two stacked images. An Animatable grows from 0 to the disabled
 * image's measured pixel width over 60 seconds, and the enabled image's width follows it, so the
 * enabled image is slowly revealed. While that animation runs, the column has no click handler. A
 * click runs the callback, restarts the reveal and asks the view model to update the resend status
 * and request a new OTP.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.fiadvisor.R
import com.elsavo.dashboard.compose.viewModel.MFOTPBottomSheetViewModel
import com.elsavo.extensions.noRippleClickable
import com.elsavo.onboarding.mf.welcome.pxToDp
import kotlinx.coroutines.launch

@Composable
fun OtpResendAnimation(
    restartAnimation: Int,
    modifier: Modifier = Modifier,
    viewModel: MFOTPBottomSheetViewModel,
    onClickCallBack: () -> Unit
) {

    val coroutineScope = rememberCoroutineScope()
    // Revealed width in pixels, shared by the restart effect, the click handler and the width
    // effect; each restart snaps it back to 0.
    val animationValue = remember { Animatable(0f) }
    // Holds the disabled image's measured width in pixels and is the animation target; it stays 0
    // until layout reports a size.
    val height = remember { mutableFloatStateOf(0f) }

    // Keyed on restartAnimation, so each new value reruns the effect; the value 0 is skipped, and
    // the first reveal relies on the effect further below.
    LaunchedEffect(restartAnimation) {
        if (restartAnimation > 0) {
            animationValue.snapTo(0f)
            animationValue.animateTo(
                height.floatValue, animationSpec = tween(
                    durationMillis = 60000, delayMillis = 0, easing = LinearEasing
                )
            )
        }
    }
    Column(
        modifier = modifier
            .padding(top = 5.dp, end = 7.dp)
            .then(
                if (animationValue.isRunning) {
                    Modifier
                } else {
                    Modifier.noRippleClickable {
                        onClickCallBack()
                        coroutineScope.launch {
                            animationValue.snapTo(0f)
                            animationValue.animateTo(
                                height.floatValue, animationSpec = tween(
                                    durationMillis = 60000, delayMillis = 0, easing = LinearEasing
                                )
                            )
                        }
                        viewModel.updateOTPResendStatus()
                        viewModel.getUserOtp(viewModel.constructGenerateOtpRequest())
                    }
                }
            ),
        verticalArrangement = Arrangement.Top

    ) {
        Box {

            // Reruns when the measured width changes, for example from 0 to 120 px after the first
            // layout, so the reveal starts without a click; with linear easing, 60 px is shown
            // after 30 seconds.
            LaunchedEffect(height.floatValue, block = {
                animationValue.animateTo(
                    height.floatValue, animationSpec = tween(
                        durationMillis = 60000, delayMillis = 0, easing = LinearEasing
                    )
                )
            })
            val density = LocalDensity.current
            Image(painter = painterResource(R.drawable.ic_resend_disable),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 5.dp, top = 12.dp)
                    .height(12.dp)
                    .onGloballyPositioned {
                        with(density) {
                            height.floatValue = it.size.width.toFloat()
                            height.floatValue = it.size.width.toFloat()
                        }
                    },
                alignment = Alignment.CenterStart,
                contentScale = ContentScale.Crop
            )
            Image(painter = painterResource(R.drawable.ic_resend_enable),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 5.dp, top = 12.dp)
                    .width(animationValue.value.pxToDp())
                    .height(12.dp),
                alignment = Alignment.CenterStart,
                contentScale = ContentScale.Crop
            )
        }
    }
}
