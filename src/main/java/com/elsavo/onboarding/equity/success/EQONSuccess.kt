/*
 * Renders the equity onboarding completion screen: a success card listing the documents for the
 * user's type, with download actions, expandable entries and back-press handling.
 * EQONRISuccessScreen obtains ONRIDocumentsDownloadViewModel through Hilt and passes that same
 * instance to EQDocumentsVerifyUI, which starts the fetch for the user type, collects the view
 * model's flows and turns download results into a written file and a spinner. The logout and
 * dashboard sheets live in EQONRISuccessScreen, but the logout result is collected inside
 * EQDocumentsVerifyUI, so both must share that one view model. ExpandableCard builds one row from
 * CardNumber, CardTitle, CardArrow and ExpandableContent, and is told by its caller whether it is
 * open.
 */
package com.elsavo.onboarding.equity.success

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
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
import com.elsavo.bottomsheet.ShowEXitAndGoBottomSheet
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.commonComponents.findActivity
import com.elsavo.dashboard.view.FIDashboardActivity
import com.elsavo.mutualfund.services.network.response.FIReachUsResponse
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.response.MFOEEQONSuccessExpandData
import com.elsavo.network.model.response.OBFileContentData
import com.elsavo.onboarding.mf.reviewscreen.writeInputStreamToFile
import com.elsavo.onboarding.mf.viewmodel.FIAddressViewModel
import com.elsavo.onboarding.mf.viewmodel.ONRIDocumentsDownloadViewModel
import com.elsavo.theme.documentsListTextStyle
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.gray_card_divider_color
import com.elsavo.theme.mobileNumberTextStyle
import com.elsavo.theme.onRiDocText
import com.fiadvisor.R
import unnamed.NotificationHelper
import java.io.InputStream

/**
 * Stacks 100dp-high download cards whose set depends on type: an account-opening-with-KYC card for
 * ON_ON, an account KYC opening form card for OE_ON and NRI_ON, and a DDPI card for every type.
 * Each download icon only asks the view model to fetch; nothing in this composable shows progress
 * or the result.
 */
@Composable
fun AccountKYCOpeningFormUI(
    modifier: Modifier,
    viewModel: ONRIDocumentsDownloadViewModel,
    type: OnUserType
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // ON_ON gets this card; OE_ON and NRI_ON share the next one, and any other type sees
        // neither of them.
        if (type == OnUserType.ON_ON) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp)
                    .padding(5.dp),
                colors = CardDefaults.cardColors(containerColor = colorResource(R.color.gray_bg_bottom_bar)),
                elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(5.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // The Row splits its width by weights 0.2 : 0.5 : 0.2 (total 0.9), so with
                    // 300dp of inner width the title slot gets about 167dp and each icon slot
                    // about 67dp.
                    Image(
                        painter = painterResource(id = R.drawable.ic_pdf),
                        contentDescription = "",
                        modifier = Modifier
                            .size(50.dp)
                            .weight(0.2f)
                    )

                    Text(
                        text = stringResource(R.string.eq_account_opening_form_With_kyc),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(5.dp)
                            .weight(0.5f),
                        textAlign = TextAlign.Start,
                        lineHeight = 20.sp,
                        style = mobileNumberTextStyle
                    )

                    // indication = null means a tap shows no ripple; the remembered interaction
                    // source keeps one instance across recompositions. The tap makes the same
                    // getMFOEEQONData call as the DDPI card's icon.
                    Image(
                        painter = painterResource(id = R.drawable.ic_download_blue),
                        contentDescription = "",
                        modifier = Modifier
                            .size(20.dp)
                            .weight(0.2f)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                viewModel.getMFOEEQONData()
                            }
                    )
                }
            }
        }
        // Same layout as the card above, with 15dp of top padding to space it from what comes
        // before; its icon calls getNRIEQONData for both OE_ON and NRI_ON.
        if (type == OnUserType.OE_ON || type == OnUserType.NRI_ON) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(100.dp)
                    .padding(start = 5.dp, top = 15.dp, end = 5.dp, bottom = 5.dp),
                colors = CardDefaults.cardColors(containerColor = colorResource(R.color.gray_bg_bottom_bar)),
                elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(5.dp),
                    horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_pdf),
                        contentDescription = "",
                        modifier = Modifier
                            .size(50.dp)
                            .weight(0.2f)
                    )

                    Text(
                        text = stringResource(R.string.account_kyc_opening_form),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(5.dp)
                            .weight(0.5f),
                        textAlign = TextAlign.Start,
                        lineHeight = 20.sp,
                        style = mobileNumberTextStyle
                    )

                    Image(
                        painter = painterResource(id = R.drawable.ic_download_blue),
                        contentDescription = "",
                        modifier = Modifier
                            .size(20.dp)
                            .weight(0.2f)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) {
                                viewModel.getNRIEQONData()
                            }
                    )
                }
            }
        }

        // Shown for every user type, and its icon calls getMFOEEQONData whatever the type is.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp)
                .padding(start = 5.dp, top = 15.dp, end = 5.dp, bottom = 5.dp),
            colors = CardDefaults.cardColors(containerColor = colorResource(R.color.gray_bg_bottom_bar)),
            elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(5.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_pdf),
                    contentDescription = "",
                    modifier = Modifier
                        .size(50.dp)
                        .weight(0.2f)
                )

                // Unlike the other titles, no lineHeight is passed here, so the line height comes
                // from mobileNumberTextStyle.
                Text(
                    text = stringResource(R.string.ddpi_form),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(5.dp)
                        .weight(0.5f),
                    textAlign = TextAlign.Start,
                    style = mobileNumberTextStyle
                )

                Image(
                    painter = painterResource(id = R.drawable.ic_download_blue),
                    contentDescription = "",
                    modifier = Modifier
                        .size(20.dp)
                        .weight(0.2f)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            viewModel.getMFOEEQONData()
                        }
                )
            }
        }

        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(100.dp)
                .padding(start = 5.dp, top = 15.dp, end = 5.dp, bottom = 5.dp),
            colors = CardDefaults.cardColors(containerColor = colorResource(R.color.gray_bg_bottom_bar)),
            elevation = CardDefaults.cardElevation(defaultElevation = 6.dp)
        ) {
        }
    }

}


/**
 * Rotates the drop-down drawable by degrees before drawing it at 13dp: 0 shows it as drawn and 180
 * turns it upside down. A tap anywhere on the IconButton runs onClick.
 */
@Composable
fun CardArrow(degrees: Float, onClick: () -> Unit, modifier: Modifier) {
    IconButton(onClick = onClick) {
        Icon(
            painter = painterResource(R.drawable.icon_drop_down),
            contentDescription = "Expandable Arrow",
            modifier = Modifier.then(modifier).rotate(degrees).size(13.dp),
            tint = colorResource(id = R.color.arrow_blue_dark),
        )
    }
}


/**
 * Shows number as one line sized to its own content, inset 10dp from the start.
 */
@Composable
fun CardNumber(number: Int, ) {
    Text(
        text = "${number}",
        modifier = Modifier.wrapContentSize().padding(start = 10.dp),
        textAlign = TextAlign.Start,
        maxLines = 1,
        style = documentsListTextStyle,
    )
}

/**
 * lineCount is reset to 0 whenever title changes and is filled from onTextLayout, so the first
 * layout always uses 0dp bottom padding; if the text wraps past thresholdLineCount, the state
 * write recomposes it with 15dp. With thresholdLineCount = 1, a one-line title keeps 0dp and a
 * two-line title gets 15dp.
 */
@Composable
fun CardTitle(title: String, modifier: Modifier, thresholdLineCount: Int) {
    var lineCount by remember(title) { mutableIntStateOf(0) }

    Text(
        text = title,
        modifier = Modifier
            .then(modifier)
            .fillMaxWidth()
            .padding(start = 10.dp, top = 20.dp, bottom = if (lineCount > thresholdLineCount) 15.dp else 0.dp),
        textAlign = TextAlign.Start,
        lineHeight = 20.sp,
        style = documentsListTextStyle,
        onTextLayout = { textLayoutResult ->
            lineCount = textLayoutResult.lineCount
        }
    )
}

/**
 * Starts the fetch for userType, mirrors the view model's flows as state and reports loading and
 * errors through three MutableState holders that the collectors below also write to.
 */
@Composable
fun EQDocumentsVerifyUI(
    viewModel: ONRIDocumentsDownloadViewModel,
    navController: NavController,
    userType: OnUserType
) {

    // Keyed on Unit, so this runs once when the screen enters composition: ON_ON and OE_ON call
    // getMFOEEQONData, NRI_ON calls getNRIEQONData, and any other type fetches nothing.
    LaunchedEffect(Unit) {

        when (userType) {
            OnUserType.ON_ON -> viewModel.getMFOEEQONData()

            OnUserType.OE_ON -> viewModel.getMFOEEQONData()
            OnUserType.NRI_ON -> viewModel.getNRIEQONData()
            else -> {}
        }
    }

    val itemsState = viewModel.getONEQSuccessDataList().collectAsStateWithLifecycle()
    val nriEQItemsState = viewModel.getNRIEQSuccessDataList().collectAsStateWithLifecycle()
    val expandedItemIdsState = viewModel.getExpandedCardIdsList().collectAsStateWithLifecycle()
    val context = LocalContext.current
    val downloadInfo = viewModel.downloadInfo
    // The MutableState objects are kept next to their delegated vars because the collector classes
    // take the holders themselves and set them from coroutines. isLoading starts true, so the
    // spinner shows until something sets it false.
    val isLoadingState = remember { mutableStateOf(true) }
    var isLoading by isLoadingState
    val isBottomErrorSheetVisibleState = remember { mutableStateOf(false) }
    var isBottomErrorSheetVisible by isBottomErrorSheetVisibleState
    val errorMessageState = remember { mutableStateOf("") }
    val errorMessage by errorMessageState

    val fiAddressViewModel: FIAddressViewModel = hiltViewModel()
    // Null until FiAddressCollector stores a response taken from fiAddressFlow; it is handed to
    // the lazy list content below.
    val fiAddressState = remember { mutableStateOf<FIReachUsResponse?>(null) }

    // Each LaunchedEffect(true) in this block starts once and is cancelled when the composable
    // leaves composition, which also ends the collect running inside it.
    LaunchedEffect(true) {
        fiAddressViewModel.fetchFIAddress()
    }

    LaunchedEffect(true) {
        fiAddressViewModel.fiAddressFlow.collect(FiAddressCollector(fiAddressViewModel, fiAddressState))
    }
    // A fetched profile status routes to the first incomplete block; an error shows the sheet
    LaunchedEffect(true) {
        viewModel.profileStatus.collect(
            ProfileStatusCollector(navController, isLoadingState, errorMessageState, isBottomErrorSheetVisibleState)
        )
    }
    // Logout ends on the welcome screen
    LaunchedEffect(true) {
        viewModel.userLogout.collect(
            LogoutCollector(navController, isLoadingState, errorMessageState, isBottomErrorSheetVisibleState)
        )
    }
    // A started registration fetches the profile status once it succeeds
    LaunchedEffect(true) {
        viewModel.eqRegRes.collect(
            OnriProductInfoCollector(viewModel, isLoadingState, errorMessageState, isBottomErrorSheetVisibleState)
        )
    }

    // downloadInfo is read during composition, so each change to it recomposes this screen and
    // re-enters the when.
    downloadInfo.value?.let {
        when (val result = it) {
            is FIDataState.Error -> {
                // Handle error
                NotificationHelper.updateNotification(context, false)

                // Clearing downloadInfo after a final result stops later recompositions from
                // handling the same result again; for Success, that would write the file a second
                // time.
                viewModel.downloadInfo.value = null
                isLoading = false
            }

            is FIDataState.Loading -> {
                // Loading leaves downloadInfo set, so isLoading stays true until the state becomes
                // Error or Success.
                isLoading = true
                // Show loading UI if needed
            }


            is FIDataState.Success -> {

                // Success is expected to carry OBFileContentData here; the cast throws
                // ClassCastException for any other payload.
                val result = result.data as OBFileContentData
                val inputStream: InputStream = result.data


                // A null file name or MIME type is passed on as an empty string.
                writeInputStreamToFile(
                    context, inputStream,
                    result.fileName ?: "", result.mimeType ?: ""
                )
                viewModel.downloadInfo.value = null
                isLoading = false
            }
        }
    }

    // The scroll state is remembered so the scroll position survives recomposition.
    val scrollState = rememberScrollState()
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
                .background(Color.White),
            contentAlignment = Alignment.Center
        ) {

            // The spinner sits centered over the content rather than replacing it, so the list
            // stays visible while loading.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(30.dp)
                        .align(Alignment.Center),
                    color = fi_theme_light_primary,
                    strokeWidth = 2.dp
                )
            }


            // The 60dp top padding keeps the card below the top of the Box, where the completion
            // image is drawn.
            Column(
                modifier = Modifier
                    .padding(top = 60.dp)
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
                    colors = CardDefaults.cardColors(containerColor = colorResource(R.color.gray_bg_bottom_bar)),
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
                ) {

                    // A LazyColumn inside a verticalScroll parent must have a bounded height, so
                    // it takes the screen height minus 50dp; on an 800dp-tall screen the list is
                    // 750dp high.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(LocalConfiguration.current.screenHeightDp.dp - 50.dp)
                            .padding(top = 30.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {

                        // Greeting and documents card, the activation note, the document cards of
                        // this user type (each with a divider) and the address footer.
                        EQDocumentsVerifyLazyContent(
                            userType,
                            viewModel,
                            itemsState,
                            expandedItemIdsState,
                            nriEQItemsState,
                            fiAddressState
                        )(this)
                    }
                }
            }

            // Drawn after the column, so it is layered on top of it, spanning 5dp to 105dp down
            // from the top of the Box.
            Image(
                painter = painterResource(R.drawable.ic_user_completed),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(x = 0.dp, y = 5.dp)
                    .size(100.dp),
            )

            if (isBottomErrorSheetVisible) {
                // The sheet is composed only while the flag is true, so toggling it on dismiss
                // always hides it.
                ShowErrorBottomSheet(
                    errorMessage,
                    onDismiss = {
                        isBottomErrorSheetVisible = !isBottomErrorSheetVisible
                    })


            }
        }
    }
}

/**
 * Builds the view model once through Hilt and adds the back-press handling, the logout sheet and
 * the dashboard sheet on top of EQDocumentsVerifyUI.
 */
@Composable
fun EQONRISuccessScreen(
    navController: NavController,
    userType: OnUserType
) {
    val viewModel = hiltViewModel<ONRIDocumentsDownloadViewModel>()


    EQDocumentsVerifyUI(viewModel, navController, userType)
    val context = LocalContext.current
    // activity is null when the composition context is not an Activity, and the analytics effect
    // below then does nothing.
    val activity = context as? Activity
    var isLogoutBottomSheet by remember { mutableStateOf(false) }
    var isExitToDashBoard by remember { mutableStateOf(false) }


    if (isLogoutBottomSheet) {
        // Confirming only calls userLogout and hides the sheet; the navigation that follows logout
        // comes from the LogoutCollector running inside EQDocumentsVerifyUI.
        ShowEXitAndGoBottomSheet(
            onDismiss = {
                isLogoutBottomSheet = false
            }, doneAction = {
                viewModel.userLogout()
                isLogoutBottomSheet = false
            }, logoutText = stringResource(id = R.string.logout)
        )
    }
    if (isExitToDashBoard) {
        // Confirming hides the sheet and starts FIDashboardActivity with a plain Intent that has
        // no flags; this sheet keeps the component's default logoutText.
        ShowEXitAndGoBottomSheet(onDismiss = {
            isExitToDashBoard = false
        }, doneAction = {

            isExitToDashBoard = false
            val dashboardIntent = Intent(context, FIDashboardActivity::class.java)
            context.startActivity(dashboardIntent)
        }

        )
    }

    // Keyed on Unit, so the screen is tracked once per entry into composition, reported against
    // the Activity that findActivity returns.
    LaunchedEffect(Unit) {
        activity?.let {
            val fa = it.findActivity()
            MFAnalytics.trackScreen(
                fa,
                it.getString(R.string.onboarding_equity_registration_completion)
            )

        }
    }
    // Enabled unconditionally, so system back never pops this destination and only opens a sheet.
    // With a dashboard available or registration type "OE" it offers the dashboard; otherwise it
    // offers logout.
    BackHandler(true) {

        // isDashBoardAvailable is checked first; getRegistrationType is read only when that
        // returns false.
        if (viewModel.isDashBoardAvailable() || viewModel
                .getRegistrationType() == "OE"
        ) {
            isExitToDashBoard = true
        } else {
            isLogoutBottomSheet = true
        }
    }

}

/**
 * The header row and the arrow button both call onCardArrowClick, and expanded comes from the
 * caller, so the card keeps no open or closed state of its own.
 */
@Composable
fun ExpandableCard(
    data: MFOEEQONSuccessExpandData,
    onCardArrowClick: () -> Unit,
    expanded: Boolean
) {

    // The transition state is remembered with the first expanded value. The rotation target below
    // is computed from expanded, not from the transition's state argument: 180 degrees when open,
    // 0 when closed, with a 450ms tween like ExpandableContent.
    val transitionState = remember { MutableTransitionState(expanded) }
    val transition = updateTransition(transitionState, label = "transition")


    val arrowRotationDegree by transition.animateFloat(
        transitionSpec = { tween(durationMillis = 450) },
        label = "rotationDegreeTransition"
    ) {
        if (expanded) 180f else 0f
    }
    Column(
        modifier = Modifier.padding(start = 10.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .clickable(interactionSource = remember {
                    MutableInteractionSource()
                }, indication = null) {
                    onCardArrowClick()
                },
            horizontalArrangement = Arrangement.Start
        ) {

            // The 20dp top padding matches CardTitle's top padding, so the number and the title's
            // first line start at the same height.
            Box(modifier = Modifier.padding(top = 20.dp)) { CardNumber(data.serialNumber) }

            // thresholdLineCount = 1 means a title that wraps to two or more lines gets 15dp of
            // bottom padding from CardTitle.
            CardTitle(data.title, modifier = Modifier.weight(1.2f), thresholdLineCount = 1)

            CardArrow(degrees = arrowRotationDegree, onCardArrowClick, Modifier.weight(0.2f))
        }
        // The description sits below the header in the same column, so opening it pushes whatever
        // follows further down.
        ExpandableContent(visible = expanded, data.description)
    }
}


/**
 * Both transitions are remembered, so the same objects are reused on every recomposition. Each one
 * runs for 450ms, the same length as the arrow rotation in ExpandableCard.
 */
@Composable
fun ExpandableContent(visible: Boolean, description: String) {
    val enterTransition = remember {
        // Expand vertically with an initial alpha of 0.3f
        expandVertically(
            expandFrom = Alignment.Top,
            animationSpec = tween(450)
        ) + fadeIn(
            initialAlpha = 0.3f,
            animationSpec = tween(450)
        )
    }

    val exitTransition = remember {
        // Shrink vertically with a target alpha of 0.0f
        shrinkVertically(
            shrinkTowards = Alignment.Top,
            animationSpec = tween(450)
        ) + fadeOut(
            targetAlpha = 0.0f,
            animationSpec = tween(450)
        )
    }

    AnimatedVisibility(
        visible = visible,
        enter = enterTransition,
        exit = exitTransition
    ) {
        // Indented 26dp inside ExpandableCard's column, which already has 10dp of start padding,
        // so the description starts 36dp from the card edge.
        Column(
            modifier = Modifier
                .padding(start = 26.dp, end = 20.dp, bottom = 10.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // Text in the expandable area
            androidx.compose.material3.Text(
                text = description,
                modifier = Modifier.wrapContentSize(),
                textAlign = TextAlign.Start,
                lineHeight = 18.sp,
                style = onRiDocText
            )
        }
    }
}
