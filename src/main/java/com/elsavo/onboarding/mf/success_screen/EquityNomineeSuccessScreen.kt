/*
 * Shows a success confirmation after a nominee is added or an opt-out completes.
 * EquityNomineeSuccessScreen passes its arguments straight to EQNomineeSuccessScreenUI. That
 * composable emits a centred card with a success animation over its top edge, plus a second
 * full-size column that holds an Okay button at the bottom. UICard picks the headline from
 * isFromOptout. Okay hands control back to the caller through profileRedirection with true.
 */
package com.elsavo.onboarding.mf.success_screen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.elsavo.commonComponents.PrimaryCTABtn
import com.elsavo.theme.darkGreen
import com.elsavo.theme.fi_text_dividerColor
import com.elsavo.theme.mfVerificationBodyTextStyle
import com.elsavo.theme.mfVerificationHeaderTextStyle
import com.fiadvisor.R

/**
 * Emits two sibling full-width, full-height columns with no wrapper of their own, so the layout
 * that hosts this composable decides how they are placed.
 */
@Composable
fun EQNomineeSuccessScreenUI(
    navController: NavController,
    profileRedirection: (Boolean) -> Unit,
    isFromOptout: Boolean
){
    // The white background lives only on this column, so the button column below adds no
    // background of its own.
    Column(modifier = Modifier
        .fillMaxWidth()
        .fillMaxHeight()
        .background(colorResource(id = R.color.white)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This Box lets the animation be drawn as a second child on top of the card column instead
        // of stacking beneath it.
        Box(
            contentAlignment = Alignment.TopCenter,
            modifier = Modifier.wrapContentSize()
        ) {
            Column(modifier = Modifier
                .fillMaxHeight()
                .align(Alignment.TopCenter),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally) {

                // The card is centred vertically because this inner column fills the height and
                // uses Arrangement.Center.
                UICard(isFromOptout)

            }

            // Success animation overlapping the top of the card
            val compositionResult = rememberLottieComposition(
                LottieCompositionSpec.RawRes(R.raw.success_ri)
            )
            // The composition is null until the raw resource has loaded, and the animation draws
            // nothing until then. The offset comes after size, so the 170dp animation is pushed
            // 180dp down from the Box's top edge.
            LottieAnimation(
                composition = compositionResult.value,
                modifier = Modifier
                    .size(170.dp)
                    .align(Alignment.TopCenter)
                    .offset(0.dp, 180.dp),

            )
        }


    }
    // Arrangement.Bottom with 25dp bottom padding keeps the button near the bottom edge whatever
    // the card's height.
    Column(modifier = Modifier
        .fillMaxWidth()
        .fillMaxHeight()
        .padding(10.dp, 0.dp, 10.dp, 25.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Okay always passes true to profileRedirection. It does not pass isFromOptout.
        PrimaryCTABtn(
            false,
            onClick = {
                profileRedirection.invoke(true)
            },
            modifier = Modifier.wrapContentSize(),
            "Okay"
        )
    }
}

/**
 * Public entry point that only supplies defaults. With both defaults, the screen shows the
 * add-nominee headline and Okay pops one destination.
 */
@Composable
fun EquityNomineeSuccessScreen(
    navController: NavController,
    // The onboarding graph opens this screen with the NavController alone: Okay goes back there.
    profileRedirection: (Boolean) -> Unit = { navController.popBackStack() },
    isFromOptout: Boolean = false
) {
    EQNomineeSuccessScreenUI(navController,profileRedirection , isFromOptout)

}


/**
 * Draws the message card, with the headline chosen by isFromOptout and one fixed body line below
 * it.
 */
@Composable
fun UICard(isFromOptout : Boolean) {

    val context = LocalContext.current

    Card(
        modifier = Modifier
            .padding(10.dp, 0.dp, 10.dp, 50.dp)
            .shadow(
                elevation = 15.dp,
                shape = RoundedCornerShape(15.dp),
                ambientColor = fi_text_dividerColor,
                spotColor = fi_text_dividerColor
            )
            .wrapContentSize(),
        shape = RoundedCornerShape(15.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
            contentColor = Color.Transparent
        ),
    ) {
        // The 90dp top padding leaves empty space at the card's top, where the animation from the
        // caller is drawn.
        Box(
            modifier = Modifier
                .padding(20.dp, 90.dp, 20.dp, 25.dp)
                .wrapContentSize()
        ) {

            Column(
                modifier = Modifier
                    .wrapContentSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // Both branches share padding, alignment, line height and darkGreen header
                // styling. Only the string resource differs.
                if (isFromOptout)
                {
                    Text(
                        text = context.getString(R.string.nom_otp_out_success),
                        modifier = Modifier.padding(5.dp, 0.dp, 10.dp, 0.dp),
                        textAlign = TextAlign.Center,
                        lineHeight = 26.sp,
                        style = mfVerificationHeaderTextStyle.copy(color = darkGreen)
                    )
                } else
                {
                    Text(
                        text = context.getString(R.string.add_nominee_success_msg),
                        modifier = Modifier.padding(5.dp, 0.dp, 10.dp, 0.dp),
                        textAlign = TextAlign.Center,
                        lineHeight = 26.sp,
                        style = mfVerificationHeaderTextStyle.copy(color = darkGreen)
                    )
                }
                Spacer(modifier = Modifier.height(20.dp))
                // This body text sits outside the branch, so it appears below either headline.
                Text(
                    text = context.getString(R.string.opt_out_success),
                    modifier = Modifier.padding(10.dp, 0.dp, 10.dp, 0.dp),
                    textAlign = TextAlign.Center,
                    style = mfVerificationBodyTextStyle
                )

            }


        }
    }

}
