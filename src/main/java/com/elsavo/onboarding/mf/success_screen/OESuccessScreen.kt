/*
 * Shows the success screen at the end of onboarding, with an optional equity sign-up step.
 * OESuccessScreen gets an OESuccessViewModel from Hilt and hands it to OESuccessScreeUI.
 * OESuccessScreeUI marks the user activated, logs page events, asks for feature flags and collects
 * three view-model flows into local Compose state. That state drives CardUI, the spinner and an
 * error sheet. When the demat button in CardUI is tapped, it starts equity registration. A
 * successful registration triggers a profile-status request, and a successful status result
 * navigates to the first incomplete block.
 */
package com.elsavo.onboarding.mf.success_screen

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.fiadvisor.R
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.commonComponents.SecondaryBlueCTABtn
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.dashboard.view.FIDashboardActivity
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.navigation.Destinations
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.OBStatusType
import com.elsavo.network.model.response.OBProductInvestorInfoRequest
import com.elsavo.onboarding.equity.EquityHighLights
import com.elsavo.theme.brandeisBlue
import com.elsavo.theme.fi_text_dividerColor
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.mfVerificationBodyTextStyle
import com.elsavo.theme.mfVerificationHeaderTextStyle
import kotlinx.coroutines.delay
import org.json.JSONObject

/**
 * Draws the white card with the activation text, the invest button and, when enabled, the equity
 * highlights and demat button. isBackGroundProcess is the caller's busy flag; while it is true,
 * taps on the demat button do nothing.
 */
@Composable
fun CardUI(viewModel: OESuccessViewModel,isEquityEnabled:Boolean,isBackGroundProcess:Boolean) {
    // Used both for string lookups and for starting the dashboard activity from the invest button.
    val context = LocalContext.current
    Card(
        modifier = Modifier
            .padding(bottom = 50.dp)
            .shadow(
                elevation = 15.dp,
                shape = RoundedCornerShape(15.dp),
                ambientColor = fi_text_dividerColor,
                spotColor = fi_text_dividerColor
            )
            .wrapContentSize(),
        shape = RoundedCornerShape(15.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White,
            contentColor = Color.Transparent
        )
    ) {
        Box(
            modifier = Modifier
                .padding(start = 20.dp, top = 90.dp, end = 20.dp, bottom = 25.dp)
                .wrapContentSize()
        ) {
            Column(
                modifier = Modifier.wrapContentSize(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                Text(
                    context.resources.getString(R.string.mf_ac_activated),
                    modifier = Modifier
                        .padding(start = 5.dp, end = 10.dp),
                    textAlign = TextAlign.Center,
                    fontSize = 26.sp,
                    style = mfVerificationHeaderTextStyle
                )

                Spacer(Modifier.height(20.dp))

                Text(
                    context.resources.getString(R.string.mf_ac_activated_content1),
                    modifier = Modifier
                        .padding(start = 15.dp, end = 15.dp),
                    textAlign = TextAlign.Center,
                    fontSize = 20.sp,
                    style = mfVerificationBodyTextStyle
                )

                // Starts FIDashboardActivity with a fresh Intent and then logs two analytics
                // events. This screen is not finished here, so it stays on the back stack.
                SecondaryBlueCTABtn(
                    onclick = {
                        context.startActivity(
                            Intent(
                                context,
                                FIDashboardActivity::class.java
                            )
                        )
                        MFAnalytics.logEventsForCleverTapAnalytics(
                            CleverTapEventType.ButtonClickedEvent(
                                "invest_now",
                                "invest_now_oe",
                                pageName = "oe_success_screen"
                            )
                        )
                        MFAnalytics.logEventsForAnalytics("Event_Activated_App")
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 0.dp,
                            top = 20.dp,
                            end = 0.dp,
                            bottom = 10.dp
                        )
                        .wrapContentHeight()
                        .align(Alignment.CenterHorizontally),
                    buttonText = context.getString(R.string.invest_now)
                )

                // isEquityEnabled only becomes true after the feature-flag response arrives, so
                // this section can appear after the card first shows.
                if (isEquityEnabled) {
                    EquityHighLights(
                        highLights = arrayOf(
                            stringResource(R.string.equity_dedicated_coach),
                            stringResource(R.string.equity_customized_portfolio),
                            stringResource(R.string.equity_call_and_trade),
                            stringResource(R.string.equity_buy_pay_later),
                            stringResource(R.string.equity_stock_sips),
                            stringResource(R.string.equity_world_class_research_team),
                            stringResource(R.string.equity_first_year_amc_free)
                        ),
                        title = stringResource(R.string.equity_highLights)
                    )
                    // The guard stops repeat registration requests while a request is loading or a
                    // navigation has just fired.
                    OutlinedButton(
                        onClick = {
                            if(!isBackGroundProcess){
                                // The result comes back through viewModel.eqRegRes, which
                                // OESuccessScreeUI collects and uses to chain the status request.
                                viewModel.initiateEQRegistration(
                                    OBProductInvestorInfoRequest(
                                        investorId = viewModel.getInvestorId(),
                                        product = FIProductNew.Equity
                                    )
                                )
                                MFAnalytics.logEventsForCleverTapAnalytics(
                                    CleverTapEventType.ButtonClickedEvent(
                                        "open_your_demat_account",
                                        "open_demat_oe",
                                        pageName = "oe_success_screen"
                                    )
                                )
                            }
                        },
                        modifier = Modifier
                            .padding(top = 20.dp)
                            .fillMaxWidth(),
                        border = BorderStroke(1.dp, brandeisBlue),
                        colors = ButtonDefaults.outlinedButtonColors(containerColor = Color.White)
                    ) {
                        Text("")
                    }
                }
            }
        }
    }
}

/**
 * Holds all of the screen's state and wires the view-model flows to it. The LaunchedEffect blocks
 * keyed on Unit or true run once while the screen stays in composition. They are not restarted on
 * recomposition, so each flow has a single collector.
 */
@Composable
fun OESuccessScreeUI(showLogOutConfirmBottomSheet:(Boolean)->Unit,
                     navController: NavController,
                     viewModel: OESuccessViewModel
) {

    // Runs once per entry into composition: it updates the activated user and logs the page view
    // and the onboarding-complete event.
    LaunchedEffect(Unit){
        viewModel.updateActivatedUser()
        MFAnalytics.logEventsForCleverTapAnalytics(
            CleverTapEventType.PageViewEvent(
                pageName = "oe_success_screen",
            )
        )
        // Sends a Singular event whose JSON payload carries irType set to "OE".
        MFAnalytics.logEventsForSingularEventAnalytics(
            eventName = "ob_onboarding_completed",
            eventData = JSONObject().apply { put("irType", "OE") }
        )
    }

    // These holders use remember, so they survive recomposition but are rebuilt from their
    // defaults after a configuration change.
    val isBottomErrorSheetVisible = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf("") }
    val isLoading = remember { mutableStateOf(false) }
    val isNavigation = remember { mutableStateOf(false) }
    val isEquityEnabled = remember { mutableStateOf(false) }

    // Turns feature-flag results into the loading flag, the equity toggle or the error sheet. This
    // collector never ends on its own and stops only when the effect leaves composition.
    LaunchedEffect(true) {
        viewModel.featureResponses.collect { uiState ->
            when (uiState) {
                is FIDataState.Success -> {
                    isLoading.value = false
                    val featureDataResponse = uiState.data.features
                    // True only if at least one feature has id "Equity_Reg" and is enabled. For
                    // example, [Equity_Reg disabled] gives false, and an empty list also gives
                    // false.
                    isEquityEnabled.value = featureDataResponse.any { it.featureId == "Equity_Reg" && it.enabled }
                }
                is FIDataState.Error -> {
                    isLoading.value = false
                    // The error message is stored before the sheet flag is set, so the sheet shows
                    // the new text on its first frame.
                    errorMessage.value = uiState.error.errorMessage()
                    isBottomErrorSheetVisible.value = true
                }
                is FIDataState.Loading -> {
                    isLoading.value = true
                }
                else -> {}
            }
        }
    }

    // Kept as a separate effect so the request is made once, next to the collector above that
    // handles its result.
    LaunchedEffect(true) {
        viewModel.featureResponse()
    }

    // Handles the status result that follows equity registration by routing to the first
    // incomplete journey block.
    LaunchedEffect(true) {
        viewModel.profileStatus.collect { uiState ->
            when (uiState) {
                is FIDataState.Success -> {
                    isLoading.value = false
                    // Set before navigating so the busy flag passed to CardUI stays true while the
                    // route change happens.
                    isNavigation.value = true
                    try {
                        // If no entry is InComplete, return@collect ends handling of this emission
                        // only. The collector keeps running, and the finally block below still
                        // resets isNavigation.
                        val item = uiState.data.status.firstOrNull { it.status == OBStatusType.InComplete } ?: return@collect
                        // A null blockName or a null value falls back to an empty string. The
                        // second argument is passed as an empty string.
                        val route = Destinations.getEQUserTypeJourneyRoute(item.blockName?.value?:"", "")
                        navController.navigate(route)
                    } finally {
                        // Kept in finally so isNavigation is always reset, even when no status is
                        // InComplete and no navigation happens. The reset comes after the
                        // one-second delay.
                        delay(1000)
                        isNavigation.value = false // Reset after navigation
                    }

                }
                is FIDataState.Loading -> {
                    isLoading.value = true
                }
                is FIDataState.Error -> {
                    isLoading.value = false
                    errorMessage.value = uiState.error.errorMessage()
                    isBottomErrorSheetVisible.value = true
                }
                else -> { }
            }
        }
    }

    // Tracks the equity registration started from CardUI.
    LaunchedEffect(true) {
        viewModel.eqRegRes.collect { uiState ->
            when (uiState) {
                is FIDataState.Success -> {
                    isLoading.value = false
                    // When registration succeeds, a status check follows for the Equity product
                    // with no action.
                    viewModel.fetchProfileStatusAPI(
                        viewModel.fiAccessToken().orEmpty(),
                        investorId = viewModel.getInvestorId(),
                        productType = FIProductNew.Equity.value,
                        action = null
                    )
                }
                is FIDataState.Loading -> {
                    isLoading.value = true
                }
                is FIDataState.Error -> {
                    // Loading is cleared here too, so the spinner and the busy flag drop when the
                    // error sheet appears.
                    errorMessage.value = uiState.error.errorMessage()
                    isBottomErrorSheetVisible.value = true
                    isLoading.value = false
                }
                else -> { }
            }
        }
    }

    // The sheet is composed only while the flag is true. Dismissing it flips the flag from true to
    // false, which removes the sheet.
    if (isBottomErrorSheetVisible.value) {
        ShowErrorBottomSheet(errorMessage = errorMessage.value, onDismiss = {
            isBottomErrorSheetVisible.value = !isBottomErrorSheetVisible.value
        })
    }


    // Main layout
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(colorResource(id = R.color.white))
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {


        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .align(Alignment.TopCenter)
                    .padding(top = 70.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally

            ) {
                // Busy means loading or navigating. For example, with loading false and navigation
                // true, the demat button still ignores taps until the one-second reset in the
                // status collector.
                CardUI(viewModel,isEquityEnabled.value,isLoading.value || isNavigation.value)

                // Intercepts system back on this screen. Instead of popping the route, it asks the
                // host to show the logout confirmation sheet.
                BackHandler(enabled = true) {
                    showLogOutConfirmBottomSheet(true)
                }
            }

            // The composition loads asynchronously and is null until ready. LottieAnimation draws
            // nothing until it arrives.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.success_ri))

            // Drawn after the card in the same Box, so the 30 dp spinner sits centered on top of
            // it while any request is loading.
            if (isLoading.value) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(30.dp)
                        .align(Alignment.Center),
                    color = fi_theme_light_primary,
                    strokeWidth = 2.dp
                )
            }

            // Drawn last, so it sits above the card. At 160 dp tall from the top, it overlaps the
            // card, which starts 70 dp down and keeps its text below a 90 dp inner top padding.
            LottieAnimation(
                composition = composition,
                modifier = Modifier
                    .size(160.dp)
                    .align(Alignment.TopCenter)
            )
        }
    }

}

/**
 * Entry point for navigation; it only resolves the view model and delegates to OESuccessScreeUI.
 */
@Composable
fun OESuccessScreen(showLogOutConfirmBottomSheet:(Boolean)->Unit, navController: NavController) {
    // hiltViewModel returns the instance scoped to the nearest ViewModelStoreOwner, such as the
    // current navigation back-stack entry. The same view model is reused across recompositions.
    val viewModel = hiltViewModel<OESuccessViewModel>()
    OESuccessScreeUI(showLogOutConfirmBottomSheet, navController,viewModel)
}
