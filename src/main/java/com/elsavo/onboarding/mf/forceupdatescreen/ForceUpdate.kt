/*
 * Shows a full-screen, white "new version available" screen with no inputs and no state of its
 * own. ForceUpdate only calls ForceUpdateScreenUI, which stacks three pieces in a Box: TopUI (a
 * looping Lottie animation) and CenterUI (title, message, logo and a button) in a centred Column,
 * plus AppUpdateBottomUI pinned to the bottom edge. The only action is the button, which hands the
 * current Android context to redirectFundIndia. Every text, image, colour and animation comes from
 * the app's resources.
 */
package com.elsavo.onboarding.mf.forceupdatescreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fiadvisor.R
import com.elsavo.customComponent.redirectFundIndia
import com.elsavo.theme.appAvailableTextStyle
import com.elsavo.theme.mobileNumberHint15spTextStyle

/**
 * Entry point for the screen; it adds nothing beyond delegating to ForceUpdateScreenUI.
 */
@Composable
fun ForceUpdate() {

        ForceUpdateScreenUI()
}



@Composable
fun ForceUpdateScreenUI() {
    // Box draws its children on top of one another, so the bottom image is laid over the centred
    // Column rather than placed after it, and a tall Column can run beneath it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.white)), contentAlignment = Alignment.Center
    ) {
       // Column fills the whole Box and centres its content vertically, so the animation and the
       // text block sit together in the middle of the screen.
       Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
           TopUI(
               modifier = Modifier.fillMaxWidth(),
               verticalArrangement = Arrangement.Center,
               horizontalAlignment = Alignment.CenterHorizontally
           )
           // The 50 dp top padding separates the text block from the 200 dp animation, and the 20
           // dp side padding keeps text off the screen edges.
           CenterUI(
               modifier = Modifier
                   .wrapContentSize()
                   .padding(start = 20.dp, top = 50.dp, end = 20.dp, bottom = 0.dp),
               verticalArrangement = Arrangement.Center,
               horizontalAlignment = Alignment.CenterHorizontally
           )
       }
        // The caller supplies the bottom alignment, so the image's own modifier must keep this
        // chain first; 25 dp here plus the image's internal 10 dp keeps the icon about 35 dp above
        // the bottom edge.
        AppUpdateBottomUI(
            Modifier
                .fillMaxWidth()
                .padding(bottom = 25.dp)
                .align(Alignment.BottomCenter)
        )
    }
}

@Composable
fun TopUI(
    modifier: Modifier, verticalArrangement: Arrangement.HorizontalOrVertical, horizontalAlignment: Alignment.Horizontal
) {
    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment
    ) {

        // The composition loads asynchronously and is remembered across recompositions; until it
        // finishes, composition.value is null and LottieAnimation draws nothing in the reserved
        // 200 dp.
        val composition = rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.appupdate)
        )
        // IterateForever loops the animation for as long as the screen is shown.
        LottieAnimation(
            composition = composition.value,
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp),
            iterations = LottieConstants.IterateForever
        )
    }
}

@Composable
fun CenterUI(
    modifier: Modifier, verticalArrangement: Arrangement.HorizontalOrVertical, horizontalAlignment: Alignment.Horizontal
) {
    // The context is read here because LocalContext can be read only during composition, not
    // inside the onClick lambda.
    val context= LocalContext.current
    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment) {
        Text(
            text = stringResource(id = R.string.new_version_available),
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(top = 10.dp, bottom = 10.dp),
            textAlign = TextAlign.Center,
            style = appAvailableTextStyle
        )

        Text(
            text = stringResource(id = R.string.update_app),
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight().padding(start = 40.dp, top = 5.dp, end = 40.dp, bottom = 5.dp),
            textAlign = TextAlign.Center,
            style = mobileNumberHint15spTextStyle
        )
        Image(
            painter = painterResource(id = R.drawable.ic_fi_logo_login),
            contentDescription = "",
            modifier = Modifier.padding(top = 30.dp, bottom = 10.dp)
        )
        // A 50 dp corner radius exceeds half the button's height, so the button renders with fully
        // rounded ends; its content is ComposableSingletonsForceUpdateKt.lambda_1.
        Button(
            onClick = { redirectFundIndia(context) },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 10.dp),
            shape = RoundedCornerShape(50.dp),
            colors = ButtonDefaults.buttonColors(containerColor = colorResource(id = R.color.mf_products_type_blue)),
            content = ComposableSingletonsForceUpdateKt.lambda_1
        )
    }
}
@Composable
fun AppUpdateBottomUI(modifier: Modifier = Modifier) {
        // The 20 × 35 dp size and 10 dp padding are appended after the caller's modifier, so the
        // caller's fillMaxWidth and alignment are applied first.
        Image(
            painter = painterResource(id = R.drawable.ic_google_play),
            contentDescription = "",
            modifier = modifier
                .width(20.dp)
                .height(35.dp)
                .padding(bottom = 10.dp)
        )

}
