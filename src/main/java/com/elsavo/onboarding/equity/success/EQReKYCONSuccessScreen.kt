/*
 * Compose screens for the equity re-KYC success step: a white page with a tall card listing
 * expandable step cards and address details, a completed-user image overlapping the card's top,
 * and a spinner tied to a document download state. The entry composable takes a Hilt view model
 * and turns the system back press into a logout-confirmation request before handing off to the UI.
 * The UI fetches the address once, collects it into local state, and passes that state with the
 * expanded-card ids to the list builder. It also reacts to the view model's download state by
 * saving the file or clearing the loader.
 */
package com.elsavo.onboarding.equity.success

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.fiadvisor.R
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.mutualfund.services.network.response.FIReachUsResponse
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.data.EqReKycONSuccessExpandData
import com.elsavo.onboarding.mf.reviewscreen.writeInputStreamToFile
import com.elsavo.onboarding.mf.viewmodel.FIAddressViewModel
import com.elsavo.onboarding.mf.viewmodel.ONRIDocumentsDownloadViewModel
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.mobileNumberTextStyle
import unnamed.NotificationHelper

@Composable
fun EQREKycExpandableCard(
    data: EqReKycONSuccessExpandData,
    onCardArrowClick: () -> Unit,
    expanded: Boolean,
) {
    // The transition state is created once with the first value of expanded, and the arrow's
    // target angle below reads the expanded parameter directly.
    val transitionState = remember { MutableTransitionState(expanded) }

    val transition = updateTransition(transitionState, label = "transition")
    // With a zero-length tween the arrow jumps straight to its target, 180 degrees when expanded
    // and 0 when collapsed, with no visible animation.
    val arrowRotationDegree by transition.animateFloat(transitionSpec = {
        tween(durationMillis = 0)
    }, label = "rotationDegreeTransition") {
        if (expanded) 180f else 0f
    }

    Column(modifier = Modifier.padding(start = 10.dp), verticalArrangement = Arrangement.Top) {
        // The whole header row is clickable with no ripple, so a tap anywhere on the row and a tap
        // on the arrow both call the same onCardArrowClick.
        Row(modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { onCardArrowClick() }) {
            Box(modifier = Modifier.padding(top = 20.dp, )) {
                CardNumber(
                    number = data.serialNumber
                )
            }
            // The title and arrow share the row space left after the number box at 1.2 to 0.2, so
            // the title gets about 86 percent and the arrow about 14 percent.
            CardTitle(
                data.title, modifier = Modifier.weight(1.2f), thresholdLineCount = 1
            )
            CardArrow(
                degrees = arrowRotationDegree,
                onClick = onCardArrowClick,
                modifier = Modifier.weight(0.2f)
            )
        }
        // The description's visibility follows the expanded flag passed in, so the caller owns
        // which cards are open.
        ExpandableContent(expanded, data.description)
    }
}

@Composable
fun EQReKYCONSuccessScreen(
    navController: NavController,
    showLogOutConfirmBottomSheet: (Boolean) -> Unit,
) {
    val viewModel: ONRIDocumentsDownloadViewModel = hiltViewModel()
    // Intercepts the system back press so the user is not navigated away; it requests the logout
    // confirmation sheet by passing true.
    BackHandler {
        showLogOutConfirmBottomSheet(true)
    }
    EQReKYCONSuccessScreenUI(viewModel, navController)
}

@Composable
fun EQReKYCONSuccessScreenUI(viewModel: ONRIDocumentsDownloadViewModel, navController: NavController) {
    // Starts true, so the spinner shows from the first composition until the download state
    // reaches Success or Error.
    var isLoading by remember { mutableStateOf(true) }
    var isBottomErrorSheetVisible by remember { mutableStateOf(false) }
    var errorMessage  by remember { mutableStateOf("") }

    // Lifecycle-aware collection of the view model's expanded card ids, which the list content
    // uses to decide which cards are open.
    val expandedItemIdsState = viewModel.getExpandedCardIdsList().collectAsStateWithLifecycle()

    val fiAddressViewModel : FIAddressViewModel = hiltViewModel()
    val fiAddressState = remember {
        mutableStateOf<FIReachUsResponse?>(null)
    }

    // A constant key makes this run once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(true) {
        fiAddressViewModel.fetchFIAddress()
    }

    // Collection runs in its own effect because collect suspends for as long as the flow is active
    // and would otherwise hold up the fetch call above.
    LaunchedEffect(true) {
        // The collector is given fiAddressState, the same holder the list content reads to show
        // the address.
        fiAddressViewModel.fiAddressFlow.collect(FiAddressCollector(fiAddressViewModel, fiAddressState))
    }
    val scrollState = rememberScrollState()
    val downloadInfo = viewModel.downloadInfo
    val context = LocalContext.current
    // Save the downloaded file or reset the loader depending on the download state
    downloadInfo.value?.let { fiDataState ->
        when (fiDataState) {
            is FIDataState.Success -> {
                // A null file name or MIME type is replaced with an empty string before the stream
                // is written.
                val inputStream = fiDataState.data.data
                val fileName = fiDataState.data.fileName ?: ""
                val mimeType = fiDataState.data.mimeType ?: ""
                writeInputStreamToFile(
                    context,
                    inputStream,
                    fileName,
                    mimeType,
                )
                // This block runs in the composable body on every recomposition, so clearing the
                // state here stops the same stream being written again on the next pass.
                viewModel.downloadInfo.value = null
                isLoading = false
            }

            is FIDataState.Error -> {
                // On error no file is written; the notification helper is called with false and
                // the state is cleared so this branch does not repeat.
                NotificationHelper.updateNotification(context, false)
                viewModel.downloadInfo.value = null
                isLoading = false
            }

            is FIDataState.Loading -> {
                // While loading, the state is left as it is, so this branch keeps the spinner
                // visible on every recomposition until a result arrives.
                isLoading = true
            }
        }

    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
    ) {

        // Box children stack in order, so the spinner, the card column, the user image and the
        // error sheet each draw above the ones before them.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(Color.White),
            contentAlignment = Alignment.Center,
        ) {
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(30.dp)
                        .align(Alignment.Center),
                    color = fi_theme_light_primary,
                    strokeWidth = 2.dp,
                )
            }

            // The 60 dp top padding pushes the card below the image, which is 100 dp tall and
            // offset 5 dp, so it reaches 105 dp and overlaps the card's top by about 45 dp.
            Column(
                modifier = Modifier.padding(top = 60.dp)
                    .fillMaxWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Card(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .padding(
                            bottom = 20.dp
                        ),
                    colors = CardDefaults.cardColors(
                        containerColor = colorResource(R.color.mf_onri_success_screen_bg),
                    ),
                    elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
                ) {
                    // A lazy list inside a vertically scrolling column needs a bounded height;
                    // here it is the screen height minus 50 dp, so an 800 dp screen gives a 750 dp
                    // list.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(LocalConfiguration.current.screenHeightDp.dp - 50.dp)
                            .padding(top = 30.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // The list builder's result is invoked with this LazyListScope, and that
                        // call is what adds the items to the list.
                        EqReKycLazyListContent(viewModel, expandedItemIdsState, fiAddressState)(this)
                    }
                }
            }

            // Placed after the card column and aligned to the top center, so the image draws on
            // top of the card's upper edge.
            Image(
                painter = painterResource(R.drawable.ic_user_completed), contentDescription = "", modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(0.dp, 5.dp)
                    .width(100.dp)
                    .height(100.dp)
            )
            // The sheet is composed only while the flag is true, and dismissing it resets the
            // flag, which removes the sheet.
            if (isBottomErrorSheetVisible) {
                ShowErrorBottomSheet(errorMessage = errorMessage, onDismiss ={isBottomErrorSheetVisible = false })
            }
        }

    }

}

/**
 * Builds a card row with a PDF icon, the reactivation form title and a download icon, and wires
 * the download icon to the view model's form download action.
 */
@Composable
fun ReKYCFormDownloadUI(
    modifier: Modifier,
    viewModel: ONRIDocumentsDownloadViewModel,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Card(
            modifier = Modifier.fillMaxWidth().height(90.dp).padding(5.dp),
            colors = CardDefaults.cardColors(
                containerColor = colorResource(id = R.color.gray_bg_bottom_bar),
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 6.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxSize().padding(5.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Row weights of 0.2, 0.5 and 0.2 give the title 5/9 of the row width and each
                // icon 2/9, whatever fixed sizes the icons ask for.
                Image(
                    painter = painterResource(R.drawable.ic_pdf),
                    contentDescription = "",
                    modifier = Modifier.width(50.dp).height(50.dp).weight(0.2f)
                )
                Text(modifier = Modifier.fillMaxWidth().padding(5.dp).weight(0.5f),
                    text = stringResource(R.string.equity_reactivation_form),
                    textAlign = TextAlign.Start,
                    lineHeight = 1.5.em,
                    style = mobileNumberTextStyle,
                )
                Image(
                    painter = painterResource(R.drawable.ic_download_blue),
                    contentDescription = "",
                    modifier = Modifier.wrapContentSize().weight(0.2f).clickable { EqReKycFormDownloadAction(viewModel)() }
                )
            }
        }
    }
}
