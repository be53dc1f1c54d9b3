/*
 * Shows the loading screen while a PAN lookup runs in the background, and navigates away when the
 * view model reports an outcome. AutoPanFetchLoadingScreen collects the view model's UI state and
 * event flow. It starts the lookup and a delayed image load, then hands the state to the stateless
 * AutoPanFetchLoadingScreenUI. That UI draws a progress ring, wait texts and an animation, adds a
 * manual-entry prompt once showManualEntryPointCTA is true, and pins an auto-scrolling image pager
 * to the bottom whenever images exist. All three navigation calls pop back through "bankLoading"
 * inclusively.
 */
package com.elsavo.onboarding.mf.panscreen.autopanfetch

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fiadvisor.R
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.commonComponents.PrimaryCTABtn
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.onboarding.mf.panscreen.panstates.PanAutoFetchStates
import com.elsavo.theme.mirageBlack
import com.elsavo.theme.needHelpTextStyle
import com.elsavo.theme.trueBlue
import com.elsavo.theme.welcomeTextStyle
import kotlinx.coroutines.delay

@Composable
fun AutoFetchFooterView(
    panAutoFetchUiState: PanAutoFetchStates.PanAutoFetchCompleteUIState
) {
    val images = panAutoFetchUiState.imageSliderState.images
    val pagerState = rememberPagerState { panAutoFetchUiState.imageSliderState.images.size }
    rememberCoroutineScope()

    // Keyed on the images list, so a new list cancels this loop and restarts it with a fresh 3
    // second wait. The caller only composes this footer when the list is non-empty, which keeps
    // the modulo below from dividing by zero.
    LaunchedEffect(images) {
        delay(3000) //Wait 3 sec before simple hover animate
        while (true) {
            // Wraps around at the end: with 3 images on page 2, (2 + 1) % 3 = 0, so the carousel
            // returns to the first image.
            val nextPage = (pagerState.currentPage + 1) % panAutoFetchUiState.imageSliderState.images.size
            // animateScrollToPage suspends until the scroll animation ends, so the next 3 second
            // delay counts from the end of each slide.
            pagerState.animateScrollToPage(nextPage)
            delay(3000)
        }
    }
    Column(
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        verticalArrangement = Arrangement.Top
    ) {
        Spacer(modifier = Modifier.height(10.dp))
        Image(
            painter = painterResource(R.drawable.label_confidence),
            contentDescription = "100% safe and secure",
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        )
        Spacer(modifier = Modifier.height(5.dp))
        // The pager has a fixed 100dp height. Each page loads its entry from the images list
        // through AsyncImage, and Fit scales the whole image into that box without cropping.
        VerticalPager(
            state = pagerState, modifier = Modifier.fillMaxWidth().height(100.dp)
        ) { page ->
            AsyncImage(
                model = panAutoFetchUiState.imageSliderState.images[page],
                contentDescription = "Slider image ${page + 1}",
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp),
                contentScale = ContentScale.Fit,
            )
        }
    }
}

@Composable
fun AutoFetchHeaderView(progressValue: Float, timeoutEnabled: Boolean) {



    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.panfetch)
    )

    Column(
        modifier = Modifier.background(Color.White).wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // progressValue drives both the ring fill and the percentage label, so it is expected in
        // the 0 to 1 range.
        CustomProgressBar(progressValue)
        Spacer(modifier = Modifier.height(30.dp))
        // When timeoutEnabled is true, both this label and the headline below switch to their
        // timeout variants.
        Text(
            text = if(timeoutEnabled) stringResource(R.string.ob_label_wait_timeout) else stringResource(R.string.ob_label_wait),
            color = Color.Gray,
            fontSize = 16.sp,
            style = needHelpTextStyle
        )
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = if(timeoutEnabled) stringResource(R.string.ob_fetch_label_timeout) else stringResource(R.string.ob_fetch_label),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentWidth(Alignment.CenterHorizontally),
            color = Color.Black,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = welcomeTextStyle.copy(fontSize = 35.sp)
        )
        Spacer(modifier = Modifier.height(16.dp))

        // Plays the animation three times and then stops, instead of looping for the whole wait.
        LottieAnimation(
            composition = composition,
            modifier = Modifier.fillMaxWidth(fraction = 0.8f),
            iterations = 3
        )

    }

}

@Composable
fun AutoPanFetchLoadingScreen(
    navController: NavController,
    autoPanFetchViewmodel: AutoPanFetchViewmodel,
    showLogOutConfirmBottomSheet: (Boolean) -> Unit
) {
    // collectAsState recomposes the screen on every new state the view model emits.
    val panFetchUiState by autoPanFetchViewmodel.panAutoFetchUiState.collectAsState()

    // Keyed on Unit, so the page view is logged once when the screen enters composition, not on
    // each recomposition.
    LaunchedEffect(Unit) {
        MFAnalytics.logEventsForCleverTapAnalytics(CleverTapEventType.PageViewEvent("mobiletoPAN_loader"))
    }

    // Navigates on events emitted by the view model
    LaunchedEffect(Unit) {
        // The collection lives as long as this composition. Events emitted after the screen leaves
        // are not handled here.
        autoPanFetchViewmodel.eventFlow.collect {
            if (it is PanAutoFetchStates.PanAutoFetchEvent.NavigateToNextPage) {
                navController.navigate("autoFetchSuccess") {
                    // Inclusive popUpTo removes "bankLoading" and everything above it, including
                    // this loader, so pressing back from the next screen does not return here.
                    popUpTo("bankLoading") {
                        inclusive = true
                    }
                }
            }

            // Any other event type falls through both checks and is ignored.
            if (it is PanAutoFetchStates.PanAutoFetchEvent.ProceedToManualEntryscreen) {
                navController.navigate("PanManual") {
                    popUpTo("bankLoading") {
                        inclusive = true
                    }
                }
            }
        }
    }

    // Back press handler is registered but turned off
    BackHandler(enabled = false) {
        showLogOutConfirmBottomSheet(true)
    }

   // Read during composition because stringResource is composable and cannot be called inside the
   // click lambda.
   val buttonName = stringResource(R.string.ob_cta_panfetch_delay)
    // The click handler logs the button event, calls cancelJob on the view model and only then
    // navigates to manual entry. It clears the back stack the same way as the event routes.
    AutoPanFetchLoadingScreenUI(
        panAutoFetchUiState = panFetchUiState,
        onCTAClick = {
            MFAnalytics.logEventsForCleverTapAnalytics(
                CleverTapEventType.ButtonClickedEvent(
                    buttonText = buttonName,
                    buttonName = buttonName,
                    destinationUrl = "mobiletoPAN_manual",
                    pageName = "mobiletoPAN_longwait"
                )
            )
            autoPanFetchViewmodel.cancelJob()
            navController.navigate("PanManual") {
                popUpTo("bankLoading") {
                    inclusive = true
                }
            }
        }
    )

    // Delays Image Fetch by 0.3 sec
    LaunchedEffect(Unit) {
        delay(300)
        autoPanFetchViewmodel.loadImages()
    }
    // Kept in its own effect so the lookup starts immediately instead of waiting behind the 300 ms
    // image-load delay.
    LaunchedEffect(Unit) {
        autoPanFetchViewmodel.fetchLookUp()
    }
}


@Composable
fun AutoPanFetchLoadingScreenUI(
    onCTAClick: () -> Unit,
    panAutoFetchUiState: PanAutoFetchStates.PanAutoFetchCompleteUIState
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {

        Column(
            modifier = Modifier.background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {


            AutoFetchHeaderView(
                progressValue = panAutoFetchUiState.progressValue,
                timeoutEnabled = panAutoFetchUiState.showManualEntryPointCTA
            )
            // The delay prompt and manual-entry button appear only while showManualEntryPointCTA
            // is true.
            if (panAutoFetchUiState.showManualEntryPointCTA) {
                // The effect is keyed on the flag and sits inside the if, so the long-wait page
                // view is logged each time the prompt enters composition. If the flag turns false
                // and then true again, it is logged again.
                LaunchedEffect(panAutoFetchUiState.showManualEntryPointCTA) {
                    MFAnalytics.logEventsForCleverTapAnalytics(CleverTapEventType.PageViewEvent("mobiletoPAN_longwait"))
                }
                ServicedDelayedUI(onCTAClick)
            }
        }
        // This guard keeps an empty list from reaching the footer's modulo step. BottomCenter
        // alignment overlays the footer on the bottom of the Box, above the header column.
        if (panAutoFetchUiState.imageSliderState.images.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                horizontalArrangement = Arrangement.Start
            ) {
                AutoFetchFooterView(
                    panAutoFetchUiState = panAutoFetchUiState
                )
            }
        }

    }
}

@Composable
fun CustomProgressBar(progress: Float) {
    Box(modifier = Modifier.size(120.dp)) {
        CircularProgressIndicator(
            progress = progress,
            modifier = Modifier.fillMaxSize(),
            color = trueBlue,
            strokeWidth = 12.dp,
        )
        // The percentage truncates instead of rounding. A progress of 0.456 gives 45.6, toInt
        // gives 45, and the label shows "45%".
        Text(
            text = "${(progress * 100).toInt()}%",
            modifier = Modifier.align(Alignment.Center),
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
fun ServicedDelayedUI(onCTAClick: () -> Unit) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            text = stringResource(R.string.ob_label_panfetch_delay),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = needHelpTextStyle.copy(color = mirageBlack, fontSize = 14.sp)

        )
        Spacer(modifier = Modifier.height(20.dp))
        // The button only forwards to onCTAClick. Analytics and navigation are handled by the
        // caller.
        PrimaryCTABtn(
            onClick = { onCTAClick() },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            text = stringResource(R.string.ob_cta_panfetch_delay)
        )
        Spacer(modifier = Modifier.height(30.dp))
    }
}
