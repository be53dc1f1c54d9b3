/*
 * Shows a modal bottom sheet that opens straight to full expansion and holds a Lottie error
 * animation, a title, a call-to-action button and, optionally, a description, a caller-supplied
 * image and a store badge. The composable keeps no state of its own beyond the sheet state, and
 * all behaviour comes from the caller: the button runs redirectionAction, and a swipe-down or
 * outside tap runs onDismissAction. The single isAppRedirection flag switches the description, the
 * passed image and the badge on or off together, so false leaves only the animation, the title and
 * the button. Integer size parameters are turned into sp or dp where they are used.
 */
package com.elsavo.commonComponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fiadvisor.R
import com.elsavo.theme.appAvailableTextStyle
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.mobileNumberHint15spTextStyle

/**
 * The size parameters are plain Ints, read as sp for titleTextFontSize and as dp for
 * titleTextPadding and ctaButtonWidth. The defaults therefore give a 25sp title, 10dp of extra
 * padding on each side of the title and a 230dp-wide button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppRedirectionBottomSheet(
    image: Painter,
    contentDescription: String,
    redirectionAction: () -> Unit,
    onDismissAction: () -> Unit,
    titleTextFontSize:Int=25,
    titleTextPadding:Int=10,
    titleText:String,
    isAppRedirection:Boolean=true,
    ctaButtonText:String,
    ctaButtonWidth :Int=230

    ) {
    // With skipPartiallyExpanded set to true the sheet has no half-height stop, so it opens and
    // collapses in one step. Remembering the state keeps it across recompositions.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // The empty dragHandle lambda removes the default handle. Using the same container colour
        // as the Column background keeps the sheet a single uniform colour.
        ModalBottomSheet(
            onDismissRequest = onDismissAction,
            sheetState = sheetState,
            containerColor = fi_milk_white_color,
            dragHandle = {},
            content = {
                Column(
                    modifier = Modifier
                        .background(fi_milk_white_color)
                        .padding(top = 20.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                        // The composition loads the raw error resource asynchronously. Until it
                        // finishes, value is null and LottieAnimation draws nothing, but the
                        // 150×180dp space is still reserved, so the layout does not shift when the
                        // animation appears.
                        val lottieComposition: LottieCompositionResult = rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.error))
                        LottieAnimation(
                            composition = lottieComposition.value,
                            modifier = Modifier
                                .height(150.dp)
                                .width(180.dp)
                                .align(Alignment.CenterHorizontally)
                        )

                        // This column adds 25dp on the start side and 20dp on the end side around
                        // the text and button. These insets stack with each child's own padding.
                        Column(
                            modifier = Modifier
                                .wrapContentSize()
                                .padding(start = 25.dp, end = 20.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The line height stays at 30sp whatever titleTextFontSize is.
                            // Horizontal insets add up: with the default padding of 10, the title
                            // sits 35dp from the start and 30dp from the end.
                            Text(
                                text = titleText,
                                style = appAvailableTextStyle.copy(fontSize=titleTextFontSize.sp),
                                textAlign = TextAlign.Center,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .wrapContentSize()
                                    .padding(start = titleTextPadding.dp, end = titleTextPadding.dp, top = 20.dp, bottom = 5.dp),
                                lineHeight = 30.sp
                            )
                            // The description, its spacers and the caller's image appear only in
                            // redirection mode.
                            if (isAppRedirection) {
                                Spacer(modifier = Modifier.height(10.dp))
                                Text(
                                    text = contentDescription,
                                    style = mobileNumberHint15spTextStyle.copy(fontSize = 17.sp),
                                    textAlign = TextAlign.Center,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentSize()
                                        .padding(start = 30.dp, end = 30.dp, top = 10.dp, bottom = 10.dp)
                                )
                                Spacer(modifier = Modifier.height(10.dp))

                                Image(
                                    painter = image,
                                    contentDescription = "",
                                    modifier = Modifier
                                        .height(50.dp)
                                        .align(Alignment.CenterHorizontally)
                                )
                            }
                            // The button always gets this 10dp gap above it, whichever mode is
                            // active.
                            Spacer(modifier = Modifier.height(10.dp))
                            // The button is always enabled and calls redirectionAction directly,
                            // so any dismissal after redirecting is left to the caller. Its label
                            // is passed by position after the named arguments.
                            PrimaryCTABtn(
                                isButtonDisable = false,
                                onClick = redirectionAction,
                                modifier = Modifier
                                    .width(ctaButtonWidth.dp)
                                    .align(Alignment.CenterHorizontally)
                                    .padding(top = 20.dp, bottom = 15.dp)
                                ,
                                ctaButtonText
                            )
                            // This second check on the same flag puts the ic_google_play badge
                            // below the button, in addition to the image shown above it.
                            if (isAppRedirection) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_google_play),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .align(Alignment.CenterHorizontally)
                                        .padding(top = 15.dp),
                                )
                            }
                            // The fixed 60dp bottom spacer keeps the last element clear of the
                            // sheet's bottom edge.
                            Spacer(modifier = Modifier.height(60.dp))
                        }
                    }
                }
           ,
        )

    }
