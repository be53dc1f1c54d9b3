/*
 * Builds the loan-against-mutual-funds screen in Compose: a styled header, a three-step list and
 * two provider cards, each with a call-to-action button. UIScreen owns the screen state (a loading
 * flag, the snackbar message and the received customer data) and collects the view model's
 * observeData flow. The first card's button sets loading and asks the view model to fetch customer
 * details for an investor id. The success event that follows configures the SDK, while an error
 * event shows a snackbar. LoanAgainstMFScreen wraps UIScreen to log an analytics event on back
 * press with the last picked investor, and the internal helpers build InvestorData lists or open a
 * registration page in a browser.
 */
package com.elsavo.dashboard.compose.view

import com.elsavo.mutualfund.services.model.MFApiResultEvents
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fiadvisor.R
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.dashboard.compose.commonComponent.CustomCircleComponent
import com.elsavo.dashboard.compose.commonComponent.DashBoardPrimaryCTA
import com.elsavo.dashboard.compose.commonComponent.CustomSnackBar
import com.elsavo.dashboard.compose.commonComponent.InvestorSelectionBottomSheet
import com.elsavo.dashboard.compose.commonComponent.LoadListView
import com.elsavo.dashboard.compose.commonComponent.NativeLibLoader
import com.elsavo.dashboard.compose.commonComponent.PoweredByCard
import com.elsavo.dashboard.compose.viewModel.LAMFViewModel
import com.elsavo.mutualfund.services.datastore.MFDatastore
import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.model.MFInvestor
import com.elsavo.mutualfund.services.network.response.MelriNexCustomerData
import com.elsavo.mutualfund.services.network.response.MelriNexCustomerStatus
import com.elsavo.mutualfund.theme.gray_light_color
import com.elsavo.mutualfund.theme.light_black
import com.elsavo.mutualfund.theme.mf_white_color
import com.elsavo.mutualfund.utils.configureVoltSDK
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.onboarding.commoncomponent.debounce
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.mfFontStyle
import com.elsavo.theme.openSansContentMedium13sp
import com.elsavo.theme.openSansHeaderSemiBold
import kotlinx.coroutines.launch

@Composable
fun LoadFormattedHeader() {
    // Both styles share size, colour and font and differ only in weight, so the header reads as
    // one run of text with two emphasised phrases.
    val highlightStyle = SpanStyle(
        fontWeight = FontWeight.SemiBold,
        color = light_black,
        fontSize = 15.sp,
        fontFamily = mfFontStyle
    )
    val normalStyle = SpanStyle(
        fontWeight = FontWeight.Medium,
        color = light_black,
        fontSize = 15.sp,
        fontFamily = mfFontStyle
    )

    // Four string resources are appended in a fixed normal, highlighted, normal, highlighted
    // order, so any change to the sentence must keep that alternation in step with the resource
    // text.
    val builtString = buildAnnotatedString {
        withStyle(style = normalStyle) {
            append(stringResource(id = R.string.mf_lamf_unlock))
        }
        withStyle(style = highlightStyle) {
            append(stringResource(id = R.string.mf_lamf_funds))
        }
        withStyle(style = normalStyle) {
            append(stringResource(id = R.string.mf_lamf_without_disturbing_content))
        }
        withStyle(style = highlightStyle) {
            append(stringResource(id = R.string.mf_lamf_magic_of_compounding))
        }
    }
    Text(
        text = builtString, modifier = Modifier
            .background(mf_white_color)
    )
}

/**
 * Draws two stacked cards, each with a logo badge pulled 30 up over its top edge and a button
 * pushed 25 down over its bottom edge. doMelriNexApiCall receives an investor id, and
 * onInvestorSelected is called only from the bottom sheet path.
 */
@Composable
fun LoadFundHouseCard(
    investorsList: List<InvestorData>, doMelriNexApiCall: (String) -> Unit,
    lAMFViewModel: LAMFViewModel, onInvestorSelected: (InvestorData) -> Unit
) {

    // Both values are held in this composable's remembered state, so the sheet's visibility and
    // the last pick are lost if this card leaves composition.
    var presentInvestorSelectionBottomSheet by remember { mutableStateOf(false) }
    var selectedHoldingProfile: InvestorData? by remember { mutableStateOf(null) }

    Box(
        modifier = Modifier
            .padding(top = 25.dp, bottom = 20.dp)
            .fillMaxWidth()
    ) {
        // The bullet lines for the first card come from a string array resource; the let on the
        // non-null array only scopes the block and ignores its argument.
        val melriNexItem = LocalContext.current.resources.getStringArray(R.array.volt_list_data)
        melriNexItem.let { _ ->
                LoadFundHouseDetailCard(melriNexItem)
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
            ) {
                DashBoardPrimaryCTA(
                        modifier = Modifier
                            .width(280.dp)
                            .offset(y = 25.dp),
                        buttonText = stringResource(id = R.string.mf_avail_now), onclick = {
                           if(investorsList.size>1){
                               // With two or more investors the user must choose one in the bottom
                               // sheet shown further down, instead of the fetch starting at once.
                               presentInvestorSelectionBottomSheet = true
                           }else{
                               // With exactly one investor its id is used directly, and the
                               // analytics event is logged before the fetch starts; an empty list
                               // or a null id makes the click do nothing.
                               investorsList.firstOrNull()?.investorId?.let {id->
                                   triggerCleverTapEvents("volt_avail_loan","avail_now",
                                       lAMFViewModel.getSelectedHoldingProfileName()?:"",
                                       id)
                                   doMelriNexApiCall(id)
                               }
                           }
                        })
            }
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = (-30).dp)
            ) {
                PoweredByCard(
                    image = painterResource(R.drawable.volt_logo),
                    modifier = Modifier
                        .align(
                            Alignment
                                .Center
                        )
                        .size(50.dp)
                )
            }
        }
    }
    // The context is captured here so the debounced lambda can use it outside composition when it
    // later opens the browser.
    val context = LocalContext.current
    Spacer(Modifier.height(70.dp))
    val scope = rememberCoroutineScope()
    // remember keeps the single wrapper built by debounce(300, scope) across recompositions;
    // without it, each recomposition would build a new wrapper.
    val debouncedOnClick = remember {
        debounce(300, scope) {
            redirectToBrowser(context)
        }
    }

    Box(modifier = Modifier) {
        val miraeAssetList = context.resources.getStringArray(R.array.mirae_asset_list_data)
        miraeAssetList.let { _ ->
            LoadFundHouseDetailCard(miraeAssetList)
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
            ) {
                // The analytics event is logged on every tap, outside the debounced call, and the
                // investor name and id fall back to empty strings when the view model returns
                // null.
                DashBoardPrimaryCTA(
                    modifier = Modifier
                        .width(280.dp)
                        .offset(y = 25.dp),
                    buttonText = stringResource(id = R.string.mf_explore), onclick = {
                        triggerCleverTapEvents(
                            "mirae_explore",
                            "explore",
                            lAMFViewModel.getSelectedHoldingProfileName()?:"",
                            lAMFViewModel.getInvestorId()?:"")
                        debouncedOnClick()
                    })
            }
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = (-30).dp)
            ) {
                PoweredByCard(
                    image = painterResource(R.drawable.mirae_asset_logo),
                    modifier = Modifier
                        .align(
                            Alignment
                                .Center
                        )
                        .size(130.dp)
                )
            }
        }
    }
    // The inner size check repeats the one on the button, so the sheet stays hidden if the list
    // has shrunk to one or zero while the flag is still set.
    if (presentInvestorSelectionBottomSheet) {
        if(investorsList.size>1){
            // On a pick, the event is logged with that investor, the parent is told, the pick is
            // stored, the fetch runs if its id is non-null, and the sheet closes; the second
            // callback only closes the sheet.
            InvestorSelectionBottomSheet(investorsList, {
                triggerCleverTapEvents("volt_avail_loan","avail_now",
                    it.investorName?:"", it.investorId?:"")
                onInvestorSelected(it)
                selectedHoldingProfile = it
                selectedHoldingProfile?.investorId?.let(doMelriNexApiCall)
                presentInvestorSelectionBottomSheet = false
            }, {
                presentInvestorSelectionBottomSheet = false
            }, false)
        }
    }
}

@Composable
fun LoadFundHouseDetailCard(itemList: Array<String>) {
    Card(
        modifier = Modifier.border(
            width = 1.dp, color = gray_light_color, shape = RoundedCornerShape(
                14.dp
            )
        ), shape = RoundedCornerShape(
            16.dp
        ), colors = CardDefaults.cardColors(containerColor = mf_white_color)
    ) {
        // The 25 top spacer leaves room for the logo badge that LoadFundHouseCard offsets 30 up
        // over the card's top edge.
        Column(modifier = Modifier.padding(15.dp)) {
            Spacer(Modifier.height(25.dp))
            itemList.forEach {
                LoadListView(it)
            }
            Spacer(Modifier.height(10.dp))
        }
    }
}

@Composable
fun LoadStepsList() {
    // The step labels are hard-coded rather than taken from resources, and each step number is
    // stored as a string.
    val loanSteps = listOf(
        LoanProcessSteps(
            "1", "Check your Credit Limit"
        ),
        LoanProcessSteps(
            "2", "Pledge your mutual funds"
        ),
        LoanProcessSteps(
            "3", "Get money in your bank account"
        )
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
    ) {
        Text(
            text = stringResource(R.string.mf_three_simple_steps), modifier = Modifier.padding(
                top = 15.dp, bottom = 15.dp
            ), style = openSansHeaderSemiBold
        )
        loanSteps.forEachIndexed { index, item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 20.dp)
                    .background(Color.White), verticalAlignment = Alignment.CenterVertically
            ) {
                // Passes the zero-based position (0 to 2), the step's number label and the total
                // count of 3 for each row.
                CustomCircleComponent(index, item.count, loanSteps.size)
                Text(
                    text = item.steps, modifier = Modifier
                        .padding(start = 10.dp)
                        .align(Alignment.CenterVertically), style = openSansContentMedium13sp
                )
            }
        }
    }
}

@Composable
fun LoanAgainstMFScreen(lAMFViewModel: LAMFViewModel, onBackRedirection: () -> Unit) {
    // Holds the investor picked in the bottom sheet. While it is null, a back press falls back to
    // the view model's selected profile name and investor id.
    var investor:InvestorData? by remember {
        mutableStateOf(null)
    }
    // BackHandler intercepts system back while this is composed, so onBackRedirection must do the
    // navigation itself; the close event is logged first, with empty strings for missing values.
    BackHandler {
        val investorName = investor?.investorName?:lAMFViewModel.getSelectedHoldingProfileName()
        val id = investor?.investorId?:lAMFViewModel.getInvestorId()
        triggerCleverTapEvents("lamf_bs_close","<", investorName?: "", id?:"")
        onBackRedirection.invoke()
    }
    UIScreen(
        lAMFViewModel = lAMFViewModel, onInvestorSelected = {
            investor = it
        }
    )
}

@Composable
fun UIScreen(lAMFViewModel: LAMFViewModel, onInvestorSelected: (InvestorData) -> Unit) {
    // Holds the last customer data received from the view model; it stays null until the first
    // success event.
    val voltSdk = remember { mutableStateOf<MelriNexCustomerData?>(null) }
    val voltSdkArrivals = remember { mutableStateOf(0) }
    val context = LocalContext.current
    val showSnackBar = remember { mutableStateOf(false) }
    val snackBarErrorMessage = remember { mutableStateOf("") }
    val snackBarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()

    // Set when a fetch starts and cleared either by the effect below on success or by an error
    // event; other event types leave it unchanged.
    val isLoading = remember { mutableStateOf(false) }

    // This is keyed on the customer data and an arrival count, so it runs each time a value
    // arrives, even an equal one. Null values are skipped. Loading is cleared before the SDK is
    // configured, and the status cache is cleared afterwards.
    LaunchedEffect(voltSdk.value, voltSdkArrivals.value) {
        voltSdk.value?.also { customerData ->
            isLoading.value = false
            configureVoltSDK(context, customerData)
            lAMFViewModel.clearMelriNexCustomerStatusCache()
        }
    }

    // Keyed on a constant, so collection starts once when UIScreen enters composition and is
    // cancelled when it leaves.
    LaunchedEffect(true) {
        lAMFViewModel.observeData.collect { result ->
            when (result) {
                is MFApiResultEvents.SuccessWithMelriNexCustomerInfo -> {
                    voltSdk.value = result.param1
                    voltSdkArrivals.value++
                }
                is MFApiResultEvents.ShowErrorObject -> {
                    isLoading.value = false
                    // The message is stored before the flag is raised, so the snackbar effect
                    // reads the new text.
                    snackBarErrorMessage.value = result.networkError.errorMessage()
                    showSnackBar.value = true
                }
                else -> {}
            }
        }
    }
    // Minor and joint profiles are dropped before mapping, and the list is rebuilt on every
    // recomposition of UIScreen.
    val investors = getInvestorFromHoldingProfile(
        lAMFViewModel.getHoldingProfileList().filter { !it.minor && !it.joint }
    )
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(mf_white_color)
            .padding(
                start = 20.dp, end = 20.dp, top = 25.dp, bottom = 15.dp
            )
            .verticalScroll(
                rememberScrollState()
            )
    ) {
        LoadFormattedHeader()
        LoadStepsList()
        // This lambda becomes doMelriNexApiCall: it turns loading on and starts the fetch, and the
        // result arrives later through observeData.
        LoadFundHouseCard(investors, {
            isLoading.value = true
            lAMFViewModel.fetchMelriNexCustomerDetails(it)
        }, lAMFViewModel, onInvestorSelected)
        Spacer(Modifier.height(40.dp))
    }
    // While the flag is true, showSnackbar is launched in the remembered scope and the flag is
    // reset at once. Because the effect is keyed on the remembered host state, it runs each time
    // it re-enters composition with the flag set.
    if (showSnackBar.value) LaunchedEffect(snackBarHostState) {
        scope.launch {
            snackBarHostState.showSnackbar(snackBarErrorMessage.value)
        }
        showSnackBar.value = false
    }

    // Drawn after the Column so the snackbar and spinner sit on top of it; the snackbar slot
    // ignores its data and renders the stored message.
    Box(modifier = Modifier.fillMaxWidth()) {
        SnackbarHost(hostState = snackBarHostState,
            modifier = Modifier.align(Alignment.BottomCenter),
            snackbar = { CustomSnackBar(snackBarErrorMessage.value) })
        if (isLoading.value) {
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(top = 30.dp)
                    .size(30.dp)
                    .align(alignment = Alignment.Center),
                color = fi_theme_light_primary,strokeWidth = 2.dp
            )
        }
    }

}

/**
 * Returns the name of the first cached investor whose id, as a string, equals investorId. A null
 * list, no match or a null name all give the string "null", because toString is called on a
 * nullable value; for example, investorId "42" with no investor 42 yields "null".
 */
internal fun filterAndGetInvestorName(
    cachedUserProfile: List<MFInvestor>?,
    investorId: String?
): String =
    cachedUserProfile?.firstOrNull {
        it.investorId.toString() == investorId
    }?.name.toString()

/**
 * Pairs each profile's first investor id with the holding profile name; first throws
 * NoSuchElementException for a profile with no investors.
 */
internal fun getInvestorFromHoldingProfile(holdingProfileList: List<MFHoldingProfile>): List<InvestorData> =
    holdingProfileList.map { InvestorData(it.investors.first().investorId, it.holdingProfileName) }

/**
 * Rebuilds InvestorData from cached statuses and names each one from the investors of
 * MFDatastore.userProfile; when userProfile is null, every name becomes "null".
 */
internal fun getInvestorListFromMelriNexCache(cachedList: List<MelriNexCustomerStatus>): List<InvestorData> {
    val investors = MFDatastore.userProfile?.investors
    return cachedList.map {
        InvestorData(
            investorId = it.investorId, investorName = filterAndGetInvestorName(
                investors, it.investorId
            )
        )
    }
}

internal fun redirectToBrowser(context: Context){
    // The reference id is read from NativeLibLoader on each call and appended as the ref query
    // parameter.
    val url = "https://transact.miraeassetfin.com/register?ref=${NativeLibLoader().getMiraeAssetReferenceID()}"
    val i = Intent(Intent.ACTION_VIEW)
    i.data = Uri.parse(url)
    // startActivity throws ActivityNotFoundException if no installed app handles the view intent.
    context.startActivity(i)
}

/**
 * Wraps each button click in a ButtonClickedEvent with page name mf_invest and puts the profile
 * name and investor id in the common payload; callers pass empty strings when these are missing.
 */
private fun triggerCleverTapEvents(
    buttonName: String,
    buttonText: String,
    holdingProfileName: String,
    investorId: String
) {
    MFAnalytics.logEventsForCleverTapAnalytics(
        CleverTapEventType.ButtonClickedEvent(
            buttonText = buttonText,
            buttonName = buttonName,
            pageName = "mf_invest",
            commonPayloadForCleverTap = CleverTapEventType.CommonPayloadForCleverTap(
                holdingProfileName = holdingProfileName,
                investorId = investorId
            )
        )
    )
}
