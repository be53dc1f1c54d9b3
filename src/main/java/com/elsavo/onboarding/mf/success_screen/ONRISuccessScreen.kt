package com.elsavo.onboarding.mf.success_screen

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.fiadvisor.R
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.mutualfund.services.network.response.FIReachUsResponse
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.response.OBFileContentData
import com.elsavo.network.model.response.ONRISuccessExpandData
import com.elsavo.onboarding.mf.reviewscreen.writeInputStreamToFile
import com.elsavo.onboarding.mf.viewmodel.FIAddressViewModel
import com.elsavo.onboarding.mf.viewmodel.ONRIDocumentsDownloadViewModel
import com.elsavo.theme.documentsListTextStyle
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.mobileNumberTextStyle
import com.elsavo.theme.onRiDocText
import org.json.JSONObject
import unnamed.NotificationHelper

@Composable
fun ONRISuccessScreen(
    showLogOutConfirmBottomSheet: (Boolean) -> Unit,
    navController: NavController
) {
    val viewModel: ONRIDocumentsDownloadViewModel = hiltViewModel<ONRIDocumentsDownloadViewModel>()
    // Keyed on a constant, so this runs once each time the screen enters composition, not on
    // recomposition. Returning to the screen logs both analytics events again.
    LaunchedEffect(true) {
        viewModel.successData2()
        MFAnalytics.logEventsForCleverTapAnalytics(
            CleverTapEventType.PageViewEvent(
                "ri_on_success_screen"
            )
        )
        val eventParam = JSONObject().apply {
            put("irType", "ON")
        }
        MFAnalytics.logEventsForSingularEventAnalytics(
            "ob_onboarding_completed", eventParam
        )
    }
    DocumentsVerifyUI(viewModel,navController)
    val isActivity = LocalContext.current is Activity
    // Intercepts system back so the screen is never simply popped. The user is asked to confirm
    // logging out instead.
    BackHandler(
        onBack = {
            showLogOutConfirmBottomSheet(true)
        }
    )
}
@Composable
fun DocumentsVerifyUI(viewModel: ONRIDocumentsDownloadViewModel,navController: NavController){
    val successData by viewModel.successData.collectAsStateWithLifecycle()
    val expandedCardIdsList by viewModel.expandedCardIdsList.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val addressViewModel: FIAddressViewModel = hiltViewModel()

    val downloadUri = viewModel.downloadInfo

    var isLoading by remember {
        mutableStateOf(true)
    }
    var isNavigation by remember {
        mutableStateOf(false)
    }
    var isBottomErrorSheetVisible by remember {
        mutableStateOf(false)
    }
    var errorMessage by remember {
        mutableStateOf("")
    }

    var fiAddress by remember {
        mutableStateOf<FIReachUsResponse?>(null)
    }

    var isEquityEnabled by remember {mutableStateOf(false)}

    // Declared before the effect that calls featureResponse(), so this collector has already
    // started when the request is issued.
    LaunchedEffect(true) {
        viewModel.featureResponses.collect{ state ->
            when (state) {
                is FIDataState.Success -> {
                    isLoading = false
                    errorMessage = ""
                    isBottomErrorSheetVisible = false
                    // A null payload counts as no features, which leaves equity disabled.
                    val listOfFeatures = state.data ?: emptyList()

                    // Equity stays false when no feature has the alias "equity_reg".
                    isEquityEnabled = listOfFeatures.find { it.alias == "equity_reg" }?.isEnabled() ?: false

                }

                is FIDataState.Error -> {
                    isLoading = false
                    // The message falls back in order: the state's own message, then the
                    // exception's message, then the generic text.
                    errorMessage = state.message ?: state.exception?.message ?: StringUtils.something_went_wrong
                    isBottomErrorSheetVisible = true
                }

                is FIDataState.Loading -> {
                    isLoading = true
                }
            }
        }
    }

    LaunchedEffect(true) {
        viewModel.featureResponse()
    }

    LaunchedEffect(true) {
        addressViewModel.fetchFIAddress()
    }
    LaunchedEffect(true) {
        addressViewModel.fiAddressFlow.collect { state ->
            when (state) {
                is FIDataState.Success<*> -> {
                    fiAddress = state.data
                }

                is FIDataState.Error -> {
                    // fiAddress is left as it was (null on first load), so the placeholder
                    // description is built without an address.
                    addressViewModel.writeDefaultAddressDataToAssets()
                }

                is FIDataState.Loading -> {
                }
                else -> {}
            }
        }
    }

    LaunchedEffect(true) {
        viewModel.profileStatus.collect{
            when (it) {
                is FIDataState.Success -> {
                    // profileStatus is acted on only while isNavigation is set. The flag is
                    // cleared first, so only the first emission after a request is handled.
                    if (isNavigation) {
                        isNavigation = false
                        // A null lastStage becomes the string "null", which matches neither stage.
                        // In that case only the error sheet is cleared.
                        val lastStageString = it.data?.lastStage.toString()
                        val lastStage = lastStageString.lowercase()

                        if (lastStage == "on_ri_success") {
                            isLoading = false
                        } else if (lastStage == "kyc_submit") {
                            navigateTo(navController, ON_RI_KYC_Pending.route, true)
                        }
                        errorMessage = ""
                        isBottomErrorSheetVisible = false
                    }
                }

                is FIDataState.Error -> {
                    if (isNavigation) {
                        isNavigation = false
                        errorMessage = it.message ?: it.exception?.message ?: StringUtils.something_went_wrong
                        isBottomErrorSheetVisible = true
                    }
                    // Unlike the other branches, the spinner is cleared on error even when no
                    // navigation was pending.
                    isLoading = false
                }

                is FIDataState.Loading -> {
                    if (isNavigation) {
                        isNavigation = false
                        isLoading = true
                    }
                }
            }
        }
    }

    LaunchedEffect(true) {
        viewModel.eqRegRes.collect{ state ->
            when (state) {
                is FIDataState.Success -> {
                    isLoading = false
                    // After equity registration succeeds, the success list is rebuilt from the
                    // view model.
                    viewModel.setOnRiSuccessData()
                    errorMessage = ""
                    isBottomErrorSheetVisible = false
                }

                is FIDataState.Error -> {
                    isLoading = false
                    errorMessage = state.message ?: state.exception?.message ?: StringUtils.something_went_wrong
                    isBottomErrorSheetVisible = true
                }

                is FIDataState.Loading -> {
                    isLoading = true
                }
            }
        }
    }

    LaunchedEffect(true) {
        viewModel.profileStatus.collect{
            when (it) {
                is FIDataState.Success -> {
                    if (isNavigation) {
                        isNavigation = false
                        val lastStageString = it.data?.lastStage.toString()
                        val lastStage = lastStageString.lowercase()

                        if (lastStage == "on_ri_success") {
                            isLoading = false
                        } else if (lastStage == "kyc_submit") {
                            navigateTo(navController, ON_RI_KYC_Pending.route, true)
                        }
                        errorMessage = ""
                        isBottomErrorSheetVisible = false
                    }
                }

                is FIDataState.Error -> {
                    if (isNavigation) {
                        isNavigation = false
                        errorMessage = it.message ?: it.exception?.message ?: StringUtils.something_went_wrong
                        isBottomErrorSheetVisible = true
                    }
                    isLoading = false
                }

                is FIDataState.Loading -> {
                    if (isNavigation) {
                        isNavigation = false
                        isLoading = true
                    }
                }
            }
        }
    }

    LaunchedEffect(true) {
        viewModel.eqRegRes.collect{ state ->
            when (state) {
                is FIDataState.Success -> {
                    isLoading = false
                    viewModel.setOnRiSuccessData()
                    errorMessage = ""
                    isBottomErrorSheetVisible = false
                }

                is FIDataState.Error -> {
                    isLoading = false
                    errorMessage = state.message ?: state.exception?.message ?: StringUtils.something_went_wrong
                    isBottomErrorSheetVisible = true
                }

                is FIDataState.Loading -> {
                    isLoading = true
                }
            }
        }
    }

    // This is read during composition, so the branches run on every recomposition while a state is
    // present.
    val downloadState = downloadUri.value
    if (downloadState != null) {
        when (downloadState) {
            is FIDataState.Loading -> {
                isLoading = true
            }
            is FIDataState.Success -> {
                // The payload must be OBFileContentData, or the cast throws. A null file name or
                // mime type is passed on as an empty string.
                val data =  (downloadState.data as OBFileContentData).data
                val fileName =  (downloadState.data as OBFileContentData).fileName ?: ""
                val mimeType =  (downloadState.data as OBFileContentData).mimeType ?: ""
                context.writeInputStreamToFile(data, fileName , mimeType)
                // Resetting to null triggers another recomposition that skips this block. Without
                // the reset, the file would be written again on every recomposition.
                viewModel.downloadInfo.value = null
                isLoading = false
            }

            is FIDataState.Error -> {
                // A failed download only updates the notification. No error sheet is shown.
                NotificationHelper.updateNotification(context, false)
                viewModel.downloadInfo.value = null
                isLoading = false
            }

        }
    }

    val scrollState = rememberScrollState(0)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(color = Color.White),
            contentAlignment = Alignment.Center
        ) {

            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(30.dp)
                        .align(Alignment.Center),
                    color = fi_theme_light_primary,
                    strokeWidth = 2.dp
                )
            }
            Column(
                modifier = Modifier
                    .padding(top = 70.dp)
                    .fillMaxWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Card(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .padding(bottom = 20.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = colorResource(R.color.gray_bg_bottom_bar)
                    ),
                    elevation = CardDefaults.cardElevation(4.dp)
                ) {
                    val configuration = LocalConfiguration.current
                    // A LazyColumn inside a verticalScroll parent needs a bounded height, or
                    // measuring throws. For example, an 800dp screen gives 750dp.
                    val stateHeight = configuration.screenHeightDp.dp
                    val expandableHeight =
                        stateHeight - 50.dp
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(expandableHeight)
                            .padding(top = 60.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Keys are the zero-based list indices. The displayed serial number is
                        // index + 1.
                        items(items = successData.indices.toList(),
                            key = { it }) { serialNumber ->
                            val title = successData[serialNumber].title
                            val item = ONRISuccessExpandData(
                                serialNumber = serialNumber + 1,
                                title = title,
                                description = if (title == successData.get(0).title)
                                {
                                    StringUtils.document_verification_On_Text
                                } else {
                                    StringUtils.onPlaceholderDescription(fiAddress, isEquityEnabled)
                                }

                            )
                            // Expanded ids are zero-based, so serialNumber (1-based) is shifted
                            // back. onCardArrowClicked also receives the zero-based index.
                            val expanded = expandedCardIdsList.contains(item.serialNumber - 1)
                            ExpandableCard(
                                data = item,
                                onCardArrowClick = {
                                    viewModel.onCardArrowClicked(serialNumber)
                                },
                                expanded = expanded
                            )
                            // The divider and the form download row appear only under the first
                            // item.
                            if (serialNumber == 0){
                                HorizontalDivider(
                                    modifier = Modifier
                                        .width(263.dp),
                                    color = Color.Gray
                                )
                                AccountKYCOpeningFormUI(Modifier.padding(start = 26.dp),viewModel)
                            }
                        }
                        // Proceed is shown when equity is enabled, and also while loading or
                        // navigating, so the button's own spinner stays visible.
                        if (isEquityEnabled or isLoading or isNavigation) {
                            item {
                                OnboardingCTAButton(
                                    modifier = Modifier
                                        .width(320.dp)
                                        .padding(start = 15.dp)
                                        .padding(vertical = 20.dp)
                                        .height(42.dp),
                                    text = StringUtils.action_proceed,
                                    onClicked = {
                                        viewModel.nextFlowOnRi()
                                    },
                                    onAction = {
                                        viewModel.nextFlowOnRi()
                                    },
                                    isLoading = isLoading,
                                    shouldDisable = false,
                                    shouldEnable = true
                                )
                            }
                        }
                    }
                }
            }

            // Drawn after the Column, so the icon sits on top of the card. The icon spans 40–120dp
            // from the top and the card starts at 70dp, so the two overlap by 50dp. The list's
            // 60dp top padding starts content at 130dp, below the icon.
            Image(
                painter = painterResource(id = R.drawable.ic_user_completed),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(0.dp, 40.dp)
                    .width(80.dp)
                    .height(80.dp)
            )

            if (isBottomErrorSheetVisible) {
                // Dismissal flips the flag from true to false.
                ShowErrorBottomSheet(errorMessage) { isBottomErrorSheetVisible = !isBottomErrorSheetVisible}
            }
        }
    }
}

@Composable
fun AccountKYCOpeningFormUI(modifier: Modifier, viewModel: ONRIDocumentsDownloadViewModel) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(90.dp)
                .padding(5.dp),
            colors = CardDefaults.cardColors(containerColor = colorResource(id = R.color.gray_bg_bottom_bar))
        ) {
            Row(
                modifier = Modifier.fillMaxSize().padding(5.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_pdf),
                    contentDescription = "",
                    modifier = Modifier
                        .width(50.dp)
                        .height(50.dp)
                        .weight(0.2f)
                )

                Text(
                    text = stringResource(id = R.string.account_kyc_opening_form),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(5.dp)
                        .weight(0.5f),
                    textAlign = TextAlign.Start,
                    lineHeight = 20.sp,
                    style = mobileNumberTextStyle
                )

                // Passing indication = null gives taps on the download icon no ripple.
                val interactionSource = remember { MutableInteractionSource() }

                Image(
                    painter = painterResource(id = R.drawable.ic_download_blue),
                    contentDescription = "",
                    modifier = Modifier
                        .width(20.dp)
                        .height(20.dp)
                        .weight(0.2f)
                        .clickable(interactionSource = interactionSource, indication = null) {
                            viewModel.downloadAccountKYCOpeningForm()
                        }
                )

            }
        }
    }
}
@Composable
fun ExpandableCard(
    data: ONRISuccessExpandData,
    onCardArrowClick: () -> Unit,
    expanded: Boolean
) {
    // The arrow target is read from `expanded` directly rather than from the transition's state:
    // 180° when expanded, 0° when collapsed.
    val transitionState = remember { MutableTransitionState(expanded) }
    val transition = updateTransition(transitionState, label = "transition")
    val arrowRotationDegree by transition.animateFloat({
        tween(300)
    }, label = "rotationDegreeTransition") {
        if (expanded) 180f else 0f
    }
    Column(
        modifier = Modifier
            .padding(start = 14.dp)
    ) {
        val interactionSource = remember { MutableInteractionSource() }
        // Both the whole row and the arrow button call onCardArrowClick, so either one toggles the
        // card.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(interactionSource = interactionSource, indication = null) {
                    onCardArrowClick()
                },
            horizontalArrangement = Arrangement.Start
        ) {
            Box(
                modifier = Modifier.padding(top = 20.dp)
            ) {
                CardNumber(number = data.serialNumber)
            }
            // Width left after the number is split 1.2 : 0.2, giving the title about 86% and the
            // arrow about 14%.
            CardTitle(title = data.title, modifier = Modifier.weight(1.2f), thresholdLineCount = 1)
            CardArrow(
                degrees = arrowRotationDegree,
                onClick = onCardArrowClick,
                Modifier.weight(0.2f)
            )
        }
        ExpandableContent(
            visible = expanded,
            description = data.description
        )
    }
}
@Composable
fun ExpandableContent(
    visible: Boolean,
    description: String
) {
    // Both specs are remembered so they are not rebuilt on each recomposition. Each runs for
    // 450ms. Content fades in from 0.3 alpha and fades out to 0.
    val enterTransition = remember {
        expandVertically(
            expandFrom = Alignment.Top,
            animationSpec = tween(durationMillis = 450)
        ) + fadeIn(
            animationSpec = tween(durationMillis = 450),
            initialAlpha = 0.3f
        )
    }
    val exitTransition = remember {
        shrinkVertically(
            shrinkTowards = Alignment.Top,
            animationSpec = tween(durationMillis = 450)
        ) + fadeOut(
            animationSpec = tween(durationMillis = 450),
            targetAlpha = 0f
        )
    }
    AnimatedVisibility(
        visible,
        enter = enterTransition,
        exit = exitTransition,
    ) {
        Column(
            modifier = Modifier
                .padding(
                    start = 26.dp,
                    end = 20.dp,
                    bottom = 10.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = description,
                modifier = Modifier
                    .wrapContentSize(),
                textAlign = TextAlign.Start,
                style = onRiDocText
            )
        }
    }
}
@Composable
fun CardNumber(number: Int) {
    Text(
        text = number.toString(),
        modifier = Modifier
            .wrapContentSize()
            .padding(start = 10.dp),
        textAlign = TextAlign.Start,
        maxLines = 1,
        style = documentsListTextStyle
    )
}
@Composable
fun CardTitle(
    title: String,
    modifier: Modifier,
    thresholdLineCount: Int
) {
    // Keyed on title, so a new title starts again from zero lines instead of keeping the old
    // count.
    var lineCount by remember(title) {
        mutableIntStateOf(0)
    }
    Text(
        text = title,
        modifier = Modifier
            .then(modifier)
            .fillMaxWidth()
            .padding(
                start = 10.dp,
                top = 20.dp,
                bottom = if (lineCount > thresholdLineCount) 15.dp else 0.dp
            ),
        textAlign = TextAlign.Start,
        lineHeight = 20.sp,
        onTextLayout = {
            lineCount = it.lineCount
        },
        style = documentsListTextStyle
    )

}
@Composable
fun CardArrow(degrees: Float, onClick: () -> Unit, modifier: Modifier) {
    IconButton(onClick = onClick) {
        Icon(
            painter = painterResource(id = R.drawable.icon_drop_down),
            contentDescription = "Expandable Arrow",
            modifier = modifier
                .rotate(degrees)
                .width(13.dp)
                .height(13.dp),
            tint = colorResource(id = R.color.arrow_blue_dark)
        )
    }
}
