/*
 * Builds the onboarding success screen: a scrolling card holds numbered, expandable entries, an
 * account/KYC form row with a download icon and, under some flags, a proceed button.
 * ONRISuccessScreen starts the data load, logs analytics once and sends system back to a logout
 * confirmation. DocumentsVerifyUI keeps the screen flags in MutableState holders and hands the
 * same holders to flow collectors and to the proceed action, so emissions from the view models
 * drive the spinner, error sheet and button. A card counts as expanded when its id is in the view
 * model's expanded-id list, and taps report the id back to the view model. A pending download
 * result in downloadInfo is handled during composition and then cleared.
 */
package com.elsavo.onboarding.mf.success_screen

import com.elsavo.commonComponents.PrimaryCTABtn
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

/**
 * Entry composable for the screen: it owns the view model instance for DocumentsVerifyUI and
 * intercepts system back.
 */
@Composable
fun ONRISuccessScreen(
    showLogOutConfirmBottomSheet: (Boolean) -> Unit,
    navController: NavController
) {
    val viewModel: ONRIDocumentsDownloadViewModel = hiltViewModel<ONRIDocumentsDownloadViewModel>()
    // A constant key means the effect runs only when the screen first enters composition, so
    // recompositions do not reload the data or log the page-view and completion events again.
    LaunchedEffect(true) {
        viewModel.loadSuccessData()
        MFAnalytics.logEventsForCleverTapAnalytics(
            CleverTapEventType.PageViewEvent(
                "ri_on_success_screen"
            )
        )
        // The single event parameter irType = "ON" goes with the completion event logged below.
        val eventParam = JSONObject().apply {
            put("irType", "ON")
        }
        MFAnalytics.logEventsForSingularEventAnalytics(
            "ob_onboarding_completed", eventParam
        )
    }
    DocumentsVerifyUI(viewModel,navController)
    val isActivity = LocalContext.current is Activity
    // The back press does not pop the navigation stack here; it passes true to the caller's
    // callback, which the parameter name ties to showing a logout confirmation sheet.
    BackHandler(
        onBack = {
            showLogOutConfirmBottomSheet(true)
        }
    )
}
/**
 * Renders the card list and reacts to the view models' flows. Flow results arrive through
 * collector objects that receive the state holders below, and the download result is read straight
 * from viewModel.downloadInfo.
 */
@Composable
fun DocumentsVerifyUI(viewModel: ONRIDocumentsDownloadViewModel,navController: NavController){
    val successData by viewModel.getSuccessData().collectAsStateWithLifecycle()
    val expandedCardIdsList by viewModel.getExpandedCardIdsList().collectAsStateWithLifecycle()
    val context = LocalContext.current
    val addressViewModel: FIAddressViewModel = hiltViewModel()

    val downloadUri = viewModel.downloadInfo

    // Each flag is created as a MutableState holder and then wrapped in a delegated var. The
    // holder can be passed to collectors and actions, and this composable still reads and writes
    // the value through the var. isLoading starts true, so the spinner shows until something
    // clears it.
    val isLoadingState = remember { mutableStateOf(true) }
    var isLoading by isLoadingState
    val isNavigationState = remember { mutableStateOf(false) }
    var isNavigation by isNavigationState
    val isBottomErrorSheetVisibleState = remember { mutableStateOf(false) }
    var isBottomErrorSheetVisible by isBottomErrorSheetVisibleState
    val errorMessageState = remember { mutableStateOf("") }
    var errorMessage by errorMessageState

    val fiAddressState = remember { mutableStateOf<FIReachUsResponse?>(null) }

    val isEquityEnabledState = remember { mutableStateOf(false) }
    var isEquityEnabled by isEquityEnabledState

    // Collection of featureResponses comes before the featureResponse() call in its own effect.
    // Both effects use a constant key, so the collector and the request start only once per entry
    // into composition.
    LaunchedEffect(true) {
        viewModel.featureResponses.collect(
            FeaturesCollector(isLoadingState, isEquityEnabledState, errorMessageState, isBottomErrorSheetVisibleState)
        )
    }

    LaunchedEffect(true) {
        viewModel.featureResponse()
    }

    LaunchedEffect(true) {
        addressViewModel.fetchFIAddress()
    }
    LaunchedEffect(true) {
        // The address fetch and the collection of its results are separate one-time effects, as
        // with the feature request above.
        addressViewModel.fiAddressFlow.collect(FiAddressCollector(addressViewModel, fiAddressState))
    }

    // profileStatus is acted on only while a navigation is pending: the first incomplete block
    // decides the next screen.
    LaunchedEffect(true) {
        viewModel.profileStatus.collect(
            DocumentsVerifyUi5Collector(navController, isLoadingState, isNavigationState, errorMessageState, isBottomErrorSheetVisibleState)
        )
    }

    // A successful equity registration chains into the equity profile-status fetch.
    LaunchedEffect(true) {
        viewModel.eqRegRes.collect(
            DocumentsVerifyUi6Collector(viewModel, isLoadingState, errorMessageState, isBottomErrorSheetVisibleState)
        )
    }

    // This is read during composition, so every change to downloadInfo recomposes and passes
    // through this when. Each branch sets downloadInfo back to null, so a result is handled once
    // and the next recomposition skips the block.
    val downloadState = downloadUri.value
    if (downloadState != null) {
        when (downloadState) {
            is FIDataState.Loading -> {
                // Loading only shows the spinner; downloadInfo is not cleared, so the spinner
                // stays until Success or Error arrives.
                isLoading = true
            }
            is FIDataState.Success -> {
                // A null file name or mime type is passed on as an empty string.
                val data = downloadState.data.data
                val fileName = downloadState.data.fileName ?: ""
                val mimeType = downloadState.data.mimeType ?: ""
                writeInputStreamToFile(context, data, fileName, mimeType)
                viewModel.downloadInfo.value = null
                isLoading = false
            }

            is FIDataState.Error -> {
                // On failure, NotificationHelper.updateNotification is called with false and no
                // file is written.
                NotificationHelper.updateNotification(context, false)
                viewModel.downloadInfo.value = null
                isLoading = false
            }

        }
    }

    // The scroll state starts at offset 0.
    val scrollState = rememberScrollState(0)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top
    ) {
        // This Box stacks its children: spinner, content column, badge image and error sheet, each
        // drawn over the ones before it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(color = Color.White),
            contentAlignment = Alignment.Center
        ) {

            // The spinner is centred over the content rather than replacing it, so the list stays
            // visible while loading.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(30.dp)
                        .align(Alignment.Center),
                    color = fi_theme_light_primary,
                    strokeWidth = 2.dp
                )
            }
            // The 70dp top padding moves the card down so the badge image below can overlap its
            // upper edge.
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
                    val stateHeight = configuration.screenHeightDp.dp
                    // The list height is the screen height in dp minus 50dp, so a fixed size is
                    // set inside the scrolling Column. For example, an 800dp screen gives a 750dp
                    // list, of which the top 60dp is padding.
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
                        // Keys are the item ids, so each card keeps its expanded state when the list
                        // is rebuilt.
                        items(items = successData, key = { it.id }) { item ->
                            ExpandableCard(
                                data = item,
                                onCardArrowClick = {
                                    viewModel.onCardArrowClicked(item.id)
                                },
                                expanded = expandedCardIdsList.contains(item.id)
                            )
                            // The divider and form row are added only under the first entry.
                            // first() cannot throw here, because this lambda runs only for an
                            // existing item of successData.
                            if (item.id == successData.first().id){
                                HorizontalDivider(
                                    modifier = Modifier
                                        .width(263.dp),
                                    color = Color.Gray
                                )
                                AccountKYCOpeningFormUI(Modifier.padding(start = 26.dp),viewModel)
                            }
                        }
                        // Kotlin's `or` on Booleans evaluates all three flags. The button stays in
                        // the list while loading or a navigation is pending, even if the equity
                        // flag is false.
                        if (isEquityEnabled or isLoading or isNavigation) {
                            item {
                                // The click handler is built from the view model and the loading
                                // and navigation holders, so the action can change the same flags
                                // this screen reads.
                                PrimaryCTABtn(
                                    onClick = InitiateEquityRegistrationRIAction(viewModel, isLoadingState, isNavigationState),
                                    modifier = Modifier
                                        .width(320.dp)
                                        .padding(start = 15.dp)
                                        .padding(vertical = 20.dp)
                                        .height(42.dp),
                                    text = stringResource(R.string.proceed)
                                )
                            }
                        }
                    }
                }
            }

            // Declared after the column, so it is drawn on top. Offset 40dp from the top and 80dp
            // tall, it spans 40dp to 120dp and overlaps the card, which starts at 70dp.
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
                // The sheet is composed only while the flag is true, so toggling it on dismiss
                // removes the sheet. errorMessage keeps its last value.
                ShowErrorBottomSheet(errorMessage) { isBottomErrorSheetVisible = !isBottomErrorSheetVisible}
            }
        }
    }
}

/**
 * Shows one row with a PDF icon, the form title and a download icon. Only the download icon reacts
 * to taps.
 */
@Composable
fun AccountKYCOpeningFormUI(modifier: Modifier, viewModel: ONRIDocumentsDownloadViewModel) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A fixed 90dp height, minus 5dp padding on each side, bounds the row. The weights (0.2,
        // 0.5, 0.2) share the width among icon, title and download icon.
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

                // Remembered so the same interaction source survives recompositions. Passing
                // indication = null in clickable shows no ripple on tap.
                val interactionSource = remember { MutableInteractionSource() }

                Image(
                    painter = painterResource(id = R.drawable.ic_download_blue),
                    contentDescription = "",
                    modifier = Modifier
                        .width(20.dp)
                        .height(20.dp)
                        .weight(0.2f)
                        .clickable(interactionSource = interactionSource, indication = null) {
                            // Each tap builds a new AccountFormDownloadAction from the view model
                            // and invokes it at once.
                            AccountFormDownloadAction(viewModel)()
                        }
                )

            }
        }
    }
}
/**
 * Draws one entry: serial number, title and a rotating arrow in a header row, with the description
 * shown below while expanded is true. Expansion is not stored here. Taps call onCardArrowClick,
 * and the caller works out the new expanded value.
 */
@Composable
fun ExpandableCard(
    data: ONRISuccessExpandData,
    onCardArrowClick: () -> Unit,
    expanded: Boolean
) {
    // The transition state is created from the first value of expanded and kept across
    // recompositions.
    val transitionState = remember { MutableTransitionState(expanded) }
    val transition = updateTransition(transitionState, label = "transition")
    // The rotation target is 180f when expanded, which turns the drop-down arrow upside down, and
    // 0f otherwise, with a 300 ms tween.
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
        // The whole header row and the arrow's IconButton both call onCardArrowClick. A tap on the
        // arrow is handled by the IconButton, and a tap elsewhere in the row by the row itself.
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
/**
 * Shows the description while visible is true. A change in visible plays the enter or exit
 * animation rather than switching at once.
 */
@Composable
fun ExpandableContent(
    visible: Boolean,
    description: String
) {
    // The specs are remembered so recompositions reuse the same transition objects. Entry grows
    // downward from the top edge and fades in from 30% alpha over 450 ms.
    val enterTransition = remember {
        expandVertically(
            expandFrom = Alignment.Top,
            animationSpec = tween(durationMillis = 450)
        ) + fadeIn(
            animationSpec = tween(durationMillis = 450),
            initialAlpha = 0.3f
        )
    }
    // Exit mirrors entry: it collapses toward the top edge and fades to fully transparent over the
    // same 450 ms.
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
/**
 * Prints the serial number as plain decimal text on one line, with no padding to a fixed width.
 */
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
/**
 * Adds 15dp of bottom padding only when the rendered title wraps to more lines than
 * thresholdLineCount.
 */
@Composable
fun CardTitle(
    title: String,
    modifier: Modifier,
    thresholdLineCount: Int
) {
    // The line count is keyed on the title, so a new title starts again at 0 and never keeps the
    // padding of the old text.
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
/**
 * An IconButton gives the arrow a tap target. The icon is drawn 13dp square, tinted and rotated by
 * the degrees passed in, so 180f flips it.
 */
@Composable
fun CardArrow(degrees: Float, onClick: () -> Unit, modifier: Modifier) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(
            painter = painterResource(id = R.drawable.icon_drop_down),
            contentDescription = "Expandable Arrow",
            modifier = Modifier
                .rotate(degrees)
                .width(13.dp)
                .height(13.dp),
            tint = colorResource(id = R.color.arrow_blue_dark)
        )
    }
}
