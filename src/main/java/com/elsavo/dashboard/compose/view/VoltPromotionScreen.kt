/*
 * Shows a promotion screen that offers a loan against mutual funds, with an option to continue to
 * redemption instead. VoltPromotionScreen wraps UIView in a back handler and remembers the
 * investor picked inside UIView, so the back-press event can report that investor. UIView draws a
 * scrolling body from the three Load* composables, a bottom column of actions, a snackbar host and
 * an optional investor picker. The loan action asks LAMFViewModel for customer details, and the
 * reply arrives through observeData. That data is then passed to configureVoltSDK. Taps and back
 * presses are logged through triggerCleverTapEvents.
 */
package com.elsavo.dashboard.compose.view

import androidx.activity.compose.BackHandler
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.fiadvisor.R
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.commonComponents.blurEffect
import com.elsavo.dashboard.compose.commonComponent.CustomSnackBar
import com.elsavo.dashboard.compose.commonComponent.DashBoardPrimaryCTA
import com.elsavo.dashboard.compose.commonComponent.InvestorSelectionBottomSheet
import com.elsavo.dashboard.compose.commonComponent.LoadListView
import com.elsavo.dashboard.compose.viewModel.LAMFViewModel
import com.elsavo.extensions.noRippleClickable
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.viewmodel.MFPortfolioViewModel
import com.elsavo.mutualfund.services.model.MFApiResultEvents
import com.elsavo.mutualfund.services.network.response.MelriNexCustomerData
import com.elsavo.mutualfund.theme.light_black
import com.elsavo.mutualfund.theme.mf_cta_blue
import com.elsavo.mutualfund.theme.mf_white_color
import com.elsavo.mutualfund.theme.mild_disclaimer_gray
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.mutualfund.utils.configureVoltSDK
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.mfFontStyle
import com.elsavo.theme.openSansContentMedium13sp
import com.elsavo.theme.openSansCtaBold
import com.elsavo.theme.openSansHeaderBold
import kotlinx.coroutines.launch

/**
 * Loads one image from a fixed address through Coil and centres it in a full-width row; a null
 * contentDescription makes accessibility services skip the image.
 */
@Composable
fun LoadChartDetailImage() {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val request = ImageRequest.Builder(LocalContext.current).data(generateChartCDNImage()).build()

        AsyncImage(
            model = request,
            contentDescription = null,
            modifier = Modifier.padding(vertical = 20.dp),
            alignment = Alignment.Center, contentScale = ContentScale.Fit
        )
    }
}
/**
 * Returns a constant, so the chart never reflects any data shown on the screen.
 */
private fun generateChartCDNImage():String{
    return "https://cdn.example/postlogin/images/lamf_chart_3x.png"
}
/**
 * Joins three string resources into one paragraph with no separator between them, so any spacing
 * must be inside the resources themselves. The two styles share colour, size and font family and
 * differ only in weight, which leaves just the middle resource bold.
 */
@Composable
fun LoadFormattedRedemptionText() {

    val boldItem = SpanStyle(
        color = light_black,
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = mfFontStyle
    )
    val defaultText = SpanStyle(
        color = light_black,
        fontSize = 13.sp,
        fontWeight = FontWeight.Medium,
        fontFamily = mfFontStyle
    )
    val our = R.string.mf_lamf_our
    val loanAgainstMf = R.string.mf_lamf_loan_against_mf
    val promotionRedemptionContent = R.string.mf_lamf_promotion_content
    val finalString = buildAnnotatedString {
        withStyle(defaultText) {
            append(stringResource(id = our))
        }
        withStyle(boldItem) {
            append(stringResource(id = loanAgainstMf))
        }
        withStyle(defaultText) {
            append(stringResource(id = promotionRedemptionContent))
        }
    }
    Text(
        text = finalString,
        modifier = Modifier.background(
            color = mf_white_color
        )
    )
}

/**
 * Emits a heading, one LoadListView row per entry of the why_volt_details array, a small
 * disclaimer and a 20dp gap. It emits them straight into the caller's layout, so they stack only
 * because UIView calls it inside a Column.
 */
@Composable
fun LoadVoltDetails(){
    Text(
        text = stringResource(id = R.string.mf_why_volt ),
        modifier = Modifier.padding(top = 15.dp, bottom = 20.dp),
        style = openSansHeaderBold.copy(fontSize = 15.sp)
    )
    val context = LocalContext.current
    // An empty array produces no rows, with the heading and disclaimer still shown.
    val detailList = context.resources.getStringArray(R.array.why_volt_details)
    detailList.forEach {
        LoadListView(it )
    }
    Text(
        text = stringResource(id = R.string.mf_loan_disclaimer_text),
        modifier = Modifier.padding(top = 10.dp),
        style = openSansContentMedium13sp.copy(color = mild_disclaimer_gray, fontSize = 11.sp)
    )
    Spacer(modifier = Modifier.height(20.dp))
}
/**
 * Keeps all screen state in remembered values. The path runs from the loan action to
 * fetchMelriNexCustomerDetails, then to an observeData event, then to voltSdk, then to the effect
 * that calls configureVoltSDK. Error events go to the snackbar instead.
 */
@Composable
fun UIView(
    redemptionRedirection: () -> Unit,
    lamfViewModel: LAMFViewModel,
    portfolioViewModel: MFPortfolioViewModel,
    onInvestorSelected : (InvestorData) -> Unit
) {
    // Holds the latest customer data received; it stays null until the first success event
    // arrives.
    val voltSdk = remember {
        mutableStateOf<MelriNexCustomerData?>(null)
    }
    // Incremented on every success event, so the keyed effect below restarts even when the new
    // data equals the old.
    val voltSdkArrivals = remember { mutableStateOf(0) }
    val context = LocalContext.current
    // Controls whether the investor picker is shown; picking an investor or dismissing the sheet
    // sets it back to false.
    var investorSelectionBottomSheet by remember{ mutableStateOf(false) }
    val selectedHoldingProfile = remember { mutableStateOf<InvestorData?>(null) }
    val isLoading = remember { mutableStateOf(false) }
    val showSnackBar = remember { mutableStateOf(false) }
    val snackBarErrorMessage = remember { mutableStateOf("") }
    val snackBarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()
    // Recomputed on every recomposition, with minor and joint profiles dropped first. For example,
    // one individual profile plus one joint profile leaves a single investor, so the loan action
    // skips the picker.
    val investorFromHoldingProfile =
        getInvestorFromHoldingProfile(lamfViewModel.getHoldingProfileList().filter { !(it.minor || it.joint) })
    // Keyed on the customer data and an arrival count, so this runs again whenever a result
    // arrives, even an equal one. Null values are skipped. The cache is cleared only after the SDK
    // has been configured with the result.
    LaunchedEffect(voltSdk.value, voltSdkArrivals.value) {
        voltSdk.value?.let {
            isLoading.value = false
            configureVoltSDK(context ,it)
            lamfViewModel.clearMelriNexCustomerStatusCache()
        }
    }
    // Keyed on a constant, so collection starts once when UIView enters composition and is
    // cancelled when it leaves. Success events store the data for the effect above. Error events
    // hide the spinner and queue a snackbar with the error text. Other events are ignored.
    LaunchedEffect(true) {
        lamfViewModel.observeData.collect {
            when (it) {
                is MFApiResultEvents.SuccessWithMelriNexCustomerInfo -> {
                    voltSdk.value = it.param1
                    voltSdkArrivals.value++
                }

                is MFApiResultEvents.ShowErrorObject -> {
                    isLoading.value = false
                    showSnackBar.value = true
                    snackBarErrorMessage.value = it.networkError.errorMessage()
                }

                else -> {}
            }
        }
    }
    // The host state is remembered and stable, so this effect runs once each time the flag turns
    // true. Resetting the flag right after launching removes the effect from composition, letting
    // the next error enter this branch again. Because the snackbar runs in the screen's scope,
    // leaving the branch does not cancel it.
    if (showSnackBar.value) {
        LaunchedEffect(snackBarHostState) {
            coroutineScope.launch {
                snackBarHostState.showSnackbar(snackBarErrorMessage.value)
            }
            showSnackBar.value = false
        }
    }
    Box(
        modifier = Modifier
            .blurEffect()
            .background(mf_white_color)
            .fillMaxSize()
            .padding(horizontal = 10.dp, vertical = 15.dp)
    ) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(15.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(id = R.string.mf_need_quick_funds),
                modifier = Modifier.padding(bottom = 15.dp),
                style = openSansContentMedium13sp,
            )
            LoadFormattedRedemptionText()
            LoadChartDetailImage()
            LoadVoltDetails()
            Spacer(modifier = Modifier.height(100.dp))
        }
        // The spinner is drawn over the centre of the scrolling body and does not block the
        // actions in the column below.
        if (isLoading.value) {
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(top = 30.dp)
                    .size(30.dp)
                    .align(Alignment.Center),
                color = fi_theme_light_primary,
                strokeWidth = 2.dp
            )
        }
    }
    // Holds the two actions, arranged toward the bottom and centred horizontally.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 20.dp, bottom = 10.dp),
        verticalArrangement = Arrangement.Bottom, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DashBoardPrimaryCTA(modifier = Modifier
            .fillMaxWidth()
            .padding(top = 30.dp, bottom = 10.dp), buttonText = stringResource(id = R.string.mf_avail_loan)) {
            // With more than one eligible investor, the picker chooses who to fetch for. Otherwise
            // the single investor is fetched directly, but only if it has an id. With an empty
            // list the tap does nothing.
            if (investorFromHoldingProfile.size > 1) {
                investorSelectionBottomSheet = true
            } else {
                investorFromHoldingProfile.firstOrNull()?.let {
                    // The event uses the view model's selected profile name, falling back to an
                    // empty string.
                    it.investorId?.let{ invId ->
                        triggerCleverTapEvents(
                            "volt_avail_loan", "avail_now",
                            lamfViewModel.getSelectedHoldingProfileName() ?: "" ,invId
                        )
                        lamfViewModel.fetchMelriNexCustomerDetails(invId)
                    }
                }
            }
        }
        Text(
            text = stringResource(id = R.string.mf_continue_redemption),
            Modifier
                .padding(vertical = 10.dp)
                .fillMaxWidth()
                .noRippleClickable { 
                    // Logs the event using the portfolio's profile name and investor id, with
                    // empty strings when these are null, then leaves navigation to the caller.
                    triggerCleverTapEvents("continue_redemption","continue_redemption",
                        portfolioViewModel.getMfPortfolioTransactions()?.holdingProfileName ?: "",
                        portfolioViewModel.investorId ?: "")
                    redemptionRedirection.invoke()
                },
            style = openSansCtaBold.copy(color = mf_cta_blue),
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(15.dp))
    }
    // Anchors the snackbar at the bottom of the screen. CustomSnackBar reads snackBarErrorMessage
    // rather than the snackbar data, and here both hold the same text.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        SnackbarHost(snackBarHostState) {
            CustomSnackBar(errorMessage = snackBarErrorMessage.value)
        }
    }
    // The size check is repeated so the sheet stays hidden if the filtered list drops to one
    // investor while the flag is still set.
    if (investorSelectionBottomSheet && investorFromHoldingProfile.size>1) {
        InvestorSelectionBottomSheet(
            availableHoldingProfileList = investorFromHoldingProfile,
            onSelectedInvestor = {
                triggerCleverTapEvents(
                    "volt_avail_loan", "avail_now",
                    it.investorName ?: "", it.investorId ?: ""
                )
                onInvestorSelected(it)
                selectedHoldingProfile.value = it
                selectedHoldingProfile.value?.let { hp ->
                    hp.investorId?.let { investorId ->
                        isLoading.value = true
                        // The spinner is turned on just before the fetch. An investor without an
                        // id closes the sheet without fetching anything.
                        lamfViewModel.fetchMelriNexCustomerDetails(investorId)
                    }
                }
                investorSelectionBottomSheet = false
            }, onDismissAction = { investorSelectionBottomSheet = false }
        )
    }
}

/**
 * Entry point for the screen. It keeps the investor reported by UIView's onInvestorSelected, which
 * stays null until the user picks one in the sheet.
 */
@Composable
fun VoltPromotionScreen(
    redemptionRedirection: () -> Unit,
    onBackRedirection: () -> Unit,
    lamfViewModel: LAMFViewModel,
    portfolioViewModel: MFPortfolioViewModel
) {
    val selectedInvestor = remember { mutableStateOf<InvestorData?>(null) }
    // Enabled unconditionally, so it takes every system back press while the screen is shown. The
    // event's name and id prefer the picked investor, then the portfolio values, then an empty
    // string. It logs first and then calls onBackRedirection.
    BackHandler(true) {
        triggerCleverTapEvents("lamf_bs_close", "<",
            selectedInvestor.value?.investorName ?: portfolioViewModel.getMfPortfolioTransactions()?.holdingProfileName ?: "",
            selectedInvestor.value?.investorId ?: portfolioViewModel.investorId ?: "")
        onBackRedirection()
    }
    UIView(redemptionRedirection, lamfViewModel, portfolioViewModel){ selectedInvestor.value = it }
}

/**
 * Wraps the values in a ButtonClickedEvent with the page name fixed as "mf_portfolio". The profile
 * name and investor id go into the common payload.
 */
private fun triggerCleverTapEvents(buttonName : String,
                           buttonText : String,
                           hpName : String,
                           investorId : String
) {
    MFAnalytics.logEventsForCleverTapAnalytics(
        CleverTapEventType.ButtonClickedEvent(
            buttonText = buttonText, buttonName = buttonName,
            pageName = "mf_portfolio", commonPayloadForCleverTap = CleverTapEventType.CommonPayloadForCleverTap(
                holdingProfileName = hpName,
                investorId = investorId
            )
        )
    )
}
