/*
 * Shows the confirmation sheet after a password-reset request. A white card holds instruction
 * text, the user's email address as a tappable line and an OK button, and a mail animation floats
 * over the card's top edge. ForgotPasswordBottomSheet only forwards its arguments to
 * ForgetPasswordSuccessful. Both taps call onDismiss. Tapping the email then also calls openMail,
 * which tries to open the Gmail app.
 */
package com.elsavo.onboarding.mf.bottomsheet

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fiadvisor.R
import com.elsavo.commonComponents.PrimaryCTABtn
import com.elsavo.theme.contentText15spBold
import com.elsavo.theme.trueBlue
import kotlinx.coroutines.launch

/**
 * The outer column's 100dp top padding leaves room above the card for the part of the animation
 * that sticks out over its top edge.
 */
@Composable
fun ForgetPasswordSuccessful(email: String, onDismiss: () -> Unit) {
    val context = LocalContext.current
    // This scope is used only by the OK button, which runs onDismiss inside a coroutine launched
    // from it.
    val scope = rememberCoroutineScope()

    Column(
        modifier =
            Modifier
                .background(Color.Transparent)
                .padding(top = 100.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // The Box stacks its children. The animation is declared after the card, so it is drawn on
        // top of it.
        Box(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Only the top corners are rounded, so the card's square bottom edge can meet the
            // bottom of the sheet. The 60dp top padding plus the inner 20dp keep the text clear of
            // the lower half of the overlapping animation.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(
                            color = Color.White,
                            shape = RoundedCornerShape(
                                topStart = 20.dp,
                                topEnd = 20.dp,
                                bottomEnd = 0.dp,
                                bottomStart = 0.dp,
                            ),
                        ).padding(top = 60.dp),
                verticalArrangement = Arrangement.Top,
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 50.dp, top = 20.dp, end = 50.dp, bottom = 30.dp),
                    verticalArrangement = Arrangement.Top,
                ) {
                    Text(
                        text = stringResource(R.string.forgotpassword_email_instruction),
                        style = contentText15spBold,
                        modifier = Modifier.padding(bottom = 30.dp),
                    )
                    Text(
                        text = email,
                        style = contentText15spBold,
                        color = trueBlue,
                        modifier = Modifier
                            .padding(bottom = 30.dp)
                            .fillMaxWidth()
                            .clickable { onDismiss(); context.openMail() },
                        textAlign = TextAlign.Center,
                    )
                    PrimaryCTABtn(
                        onClick = {
                            scope.launch { onDismiss.invoke() }
                        },
                        modifier = Modifier
                            .wrapContentHeight()
                            .wrapContentWidth()
                            .align(Alignment.CenterHorizontally),
                        text = stringResource(R.string.ok_cta),
                    )
                }
            }
            // rememberLottieComposition loads the mailer animation and returns it as state. When
            // loading finishes, this part of the UI is composed again.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.mailer))
            Box(
                modifier =
                    Modifier
                        .offset(
                            x = LocalConfiguration.current.screenWidthDp.dp / 2 - 70.dp,
                            y = (-140 / 2).dp,
                        ).background(Color.Transparent),
            ) {
                LottieAnimation(
                    composition = composition,
                    modifier =
                        Modifier
                            .size(140.dp),
                )
            }
        }
    }
}

/**
 * Entry point for the sheet content. It passes email and onDismiss through unchanged.
 */
@Composable
fun ForgotPasswordBottomSheet(
    email: String,
    onDismiss: () -> Unit,
) {
    ForgetPasswordSuccessful(email, onDismiss)
}

// Launches the Gmail app if it is installed.
fun Context.openMail() {
    val intent = packageManager.getLaunchIntentForPackage("com.google.android.gm")
    // getLaunchIntentForPackage returns null when the package is not installed or has no launcher
    // activity. In that case nothing is started and no error is shown.
    if (intent != null) {
        startActivity(intent)
    }
}
