/*
 * Builds the onboarding screen an investor sees after a stage is finished. It greets the investor
 * by name, offers a tap-to-download account opening form, shows a name-and-address block fetched
 * through FIAddressViewModel, and has a button that asks IntermediateViewModel for the equity
 * profile status. Three coroutines started once per composition drive the screen: one requests the
 * address, one copies address results into local state, and one turns status results into loading,
 * error-sheet or navigation state. The status result chooses the next route from the first block
 * whose status is InComplete. The local flags isLoading and isNavigation gate the button, so a new
 * status request starts only when no request is in flight and no navigation hold is active.
 */
package com.elsavo.onboarding.equity

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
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
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.elsavo.commonComponents.SecondaryBlueCTABtn
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.mutualfund.services.network.response.FIReachUsResponse
import com.elsavo.navigation.Destinations
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIDocDownloadType
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.OBStatusType
import com.elsavo.network.model.request.FIDownloadDocRequest
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.equity.viewModel.IntermediateViewModel
import com.elsavo.onboarding.mf.bank.CardWithoutTonalElevation
import com.elsavo.onboarding.mf.viewmodel.FIAddressViewModel
import com.elsavo.theme.cardGrey
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.pureWhite
import com.elsavo.theme.smokeyGreyColor
import com.elsavo.theme.greetTextStyle
import com.elsavo.theme.intermediateContent3TextStyle
import com.elsavo.theme.intermediateContent4TextStyle
import com.elsavo.theme.intermediateContent5TextStyle
import com.elsavo.theme.intermediateContent6TextStyle
import com.fiadvisor.R

import kotlinx.coroutines.delay

/**
 * Gets IntermediateViewModel from hiltViewModel, which ties it to the current ViewModelStoreOwner
 * so it is kept across recompositions, and hands it to ONIntermediateScreenUi; a caller that
 * already has an instance can use ONIntermediateScreenUi directly.
 */
@Composable
fun ONIntermediateScreen(
    navController: NavController,
    onBackHandle: (Boolean) -> Unit
) {
    val viewModel: IntermediateViewModel = hiltViewModel()
    ONIntermediateScreenUi(navController, viewModel, onBackHandle)
}

/**
 * All screen state lives in remember blocks here, so it is kept across recompositions but starts
 * again when the screen leaves the composition and comes back.
 */
@Composable
fun ONIntermediateScreenUi(
    navController: NavController,
    viewModel: IntermediateViewModel,
    onBackHandle: (Boolean) -> Unit
) {
    val imageHeight = 80.dp
    val density = LocalDensity.current
    var buttonHeight by remember { mutableStateOf(50.dp) }
    val context = LocalContext.current
    BackHandler(false) {
        onBackHandle.invoke(true)
    }

    // Set to true when a Success status arrives and held for one second after navigate is called,
    // so taps on the continue button in that window start no further status request.
    var isNavigation by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf("") }
    // True from a Loading status until the next Error or Success; it shows the spinner and also
    // blocks the continue button.
    var isLoading by remember { mutableStateOf(false) }

    var isBottomErrorSheetVisible by remember { mutableStateOf(false) }

    // The address view model is separate from IntermediateViewModel, and the screen only reads its
    // address flow.
    val addressViewModel = hiltViewModel<FIAddressViewModel>()
    var fiAddress by remember { mutableStateOf<FIReachUsResponse?>(null) }

    // The constant key true means this effect runs once when the screen enters the composition and
    // is not restarted by recomposition.
    LaunchedEffect(true) {
        addressViewModel.fetchFIAddress()
    }

    // collect does not return while the flow stays active, so collection needs its own effect; its
    // coroutine is cancelled when the screen leaves the composition.
    LaunchedEffect(true) {
        addressViewModel.fiAddressFlow.collect { event ->
            when (event) {
                is ApiResultEvents.SuccessWithDataList<*> -> {
                    // The safe cast gives null for an empty list or a first item of another type,
                    // and the screen then shows empty address lines.
                    fiAddress = event.dataList.firstOrNull() as? FIReachUsResponse
                }
                is ApiResultEvents.ShowError -> {
                    // fiAddress is left untouched on error, so a value that arrived earlier stays
                    // on screen, and with none the lines stay empty.
                    addressViewModel.clearFIAddress()
                }
                else -> {}
            }
        }
    }

    // Every status emitted by the view model passes through this collector; statuses other than
    // Error, Loading and Success change nothing.
    LaunchedEffect(true) {
        viewModel.profileStatus.collect { status ->
            when (status) {
                is FIDataState.Error -> {
                    isLoading = false
                    errorMessage = status.error.errorMessage()
                    isBottomErrorSheetVisible = true
                }

                is FIDataState.Loading -> {
                    isLoading = true
                }

                is FIDataState.Success -> {
                    isLoading = false
                    isNavigation = true
                    // The finally block runs the one-second hold and the reset of isNavigation
                    // after navigate, whether navigate returns or throws; while delay runs, the
                    // collector is suspended, so a later status is handled only after the hold.
                    try {
                        // firstOrNull gives null when no entry has status InComplete, which leads
                        // to the same empty route argument as a null blockName.
                        val blockName = status.data.status.firstOrNull {
                            it.status == OBStatusType.InComplete
                        }?.blockName
                        // For example, statuses [A Completed, B InComplete, C InComplete] give B's
                        // value; if none is InComplete, the route gets an empty string.
                        val blackNameString = blockName?.value ?: ""
                        navController.navigate(
                            Destinations.getEQUserTypeJourneyRoute(
                                blackNameString,""
                            )
                        )
                    } finally {
                        delay(1000)
                        isNavigation = false
                    }
                }

                else -> {}
            }
        }
    }

    // Children of the Box are drawn in order, so the avatar image, the button, the error sheet and
    // the spinner all sit on top of the scrolling card.
    Box(
        modifier = Modifier,

        ) {
        // The 40 dp top padding leaves room for the 80 dp avatar at TopCenter, so its lower half
        // overlaps the card's top edge.
        CardWithoutTonalElevation(modifier = Modifier.padding(top = 40.dp, bottom = 40.dp)) {
            Column(
                modifier = Modifier
                    .padding(top = 40.dp, bottom = 20.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top
            ) {

                // With indication set to null the hand image shows no ripple when tapped.
                val interactionSource = remember { MutableInteractionSource() }
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                    // The greeting is the string resource, a space, the stored investor name and
                    // "!", joined in that order on each recomposition.
                    Text(
                        text = stringResource(R.string.intermediate_greeting) + " " + OBDataStore.getInvestorName() + "!",
                        modifier = Modifier
                            .padding(5.dp),
                        textAlign = TextAlign.Center,
                        style = greetTextStyle
                    )
                    Image(
                        modifier = Modifier
                            .height(24.dp)
                            .padding(start = 5.dp)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null
                            ) {

                            },
                        painter = painterResource(R.drawable.hand),
                        contentDescription = "",
                    )
                }

                Text(
                    text = stringResource(R.string.mf_on_thanks_message),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, top = 20.dp),
                    textAlign = TextAlign.Center,
                    style = intermediateContent3TextStyle,
                    fontSize = 20.sp
                )
                // The background is drawn after the padding, so the grey rounded panel is inset 16
                // dp from the card edges.
                Column(
                    modifier = Modifier
                        .padding(16.dp)
                        .background(color = cardGrey, shape = RoundedCornerShape(16.dp)),
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = stringResource(R.string.intermediate_download_content1),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 30.dp, end = 30.dp, top = 15.dp),
                        textAlign = TextAlign.Center,
                        fontSize = 20.sp,
                        style = intermediateContent4TextStyle
                    )

                    Text(
                        text = stringResource(R.string.intermediate_download_content2),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 30.dp, end = 30.dp, top = 15.dp),
                        textAlign = TextAlign.Center,
                        fontSize = 20.sp,
                        style = intermediateContent4TextStyle
                    )
                }

                val interactionSourceDownload = remember { MutableInteractionSource() }
                // height comes before padding in the chain, so the 90 dp includes the 15 dp top
                // padding and the row inside gets 75 dp of height, less the 40 dp of side padding
                // in width.
                Card(
                    modifier = Modifier
                        .fillMaxWidth().height(90.dp)
                        .padding(start = 20.dp, end = 20.dp, top = 15.dp),
                    colors = CardDefaults.cardColors(
                        containerColor = pureWhite,
                        contentColor = pureWhite
                    ),
                    elevation = CardDefaults.cardElevation(
                        defaultElevation = 8.dp,
                    ),
                ) {
                    // The weights 0.2, 0.5 and 0.2 add up to 0.9, so the three children split the
                    // row width in the ratio 2:5:2, roughly 22%, 56% and 22%.
                    Row(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(5.dp)
                            .background(pureWhite),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            modifier = Modifier
                                .width(35.dp)
                                .weight(0.2f),
                            painter = painterResource(R.drawable.ic_pdf),
                            contentDescription = "",
                        )

                        Text(
                            text = stringResource(R.string.download_mf_account_opening_form),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(5.dp)
                                .weight(0.5f),
                            textAlign = TextAlign.Start,
                            fontSize = 20.sp,
                            style = intermediateContent3TextStyle
                        )


                        Image(
                            modifier = Modifier
                                .height(24.dp)
                                .weight(0.2f)
                                .clickable(
                                    interactionSource = interactionSourceDownload,
                                    indication = null
                                ) {
                                    // The token and investor id are read at tap time, and this
                                    // screen does not collect the download result.
                                    viewModel.downloadFile(
                                        viewModel.fiAccessToken(),
                                        FIDownloadDocRequest(
                                            FIDocDownloadType.MFAccountOpenForm,
                                            viewModel.getInvestorId()
                                        )
                                    )
                                },
                            painter = painterResource(R.drawable.ic_download_blue),
                            contentDescription = "",
                        )
                    }

                }

                // The border follows the background in the chain, so the 0.5 dp grey outline is
                // drawn around the 16 dp-inset box with the same rounded corners.
                Column(
                    modifier = Modifier
                        .padding(16.dp)
                        .background(Color.Transparent)
                        .border(0.5.dp, smokeyGreyColor, RoundedCornerShape(16.dp)),
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = stringResource(R.string.address),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp, top = 20.dp),
                        textAlign = TextAlign.Center,
                        style = intermediateContent5TextStyle
                    )

                    Text(
                        text = buildAnnotatedString {
                            // A null value is shown as empty text, so until an address arrives,
                            // or if it never does, both lines are blank.
                            append(fiAddress?.name?.toString() ?: "")
                            // The newline is always appended, so even with no address the text
                            // takes two blank lines of height and the bordered box keeps its size.
                            append("\n")
                            append(fiAddress?.address?.toString() ?: "")
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp, top = 10.dp, bottom = 20.dp),
                        textAlign = TextAlign.Center,
                        style = intermediateContent3TextStyle,
                        fontSize = 20.sp
                    )
                }

                Text(
                    text = stringResource(R.string.eq_continue_registration_prompt2),
                    modifier = Modifier
                        .fillMaxWidth().padding(
                            start = 16.dp,
                            end = 16.dp, bottom = 25.dp, top = 8.dp
                        ),
                    textAlign = TextAlign.Center,
                    style = intermediateContent6TextStyle,
                    fontSize = 20.sp
                )

            }

        }

        // Added after the card, it is drawn over the card's top edge; width and height both use
        // imageHeight, so it stays square at 80 dp.
        Image(
            modifier = Modifier
                .height(imageHeight)
                .width(imageHeight)
                .align(Alignment.TopCenter),

            painter = painterResource(R.drawable.ic_user_completed),
            contentDescription = "",
        )

        // Taps while a request is loading or during the navigation hold are dropped; otherwise a
        // status request is sent for the Equity product with the current token and investor id,
        // and the last argument is null.
        SecondaryBlueCTABtn(
            onclick = {
                if(!isLoading && !isNavigation)
                viewModel.fetchProfileStatusAPI(
                    viewModel.fiAccessToken(),
                    viewModel.getInvestorId(),
                    FIProductNew.Equity.value,
                    null
                )
            }, modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, bottom = 20.dp)
                .wrapContentHeight()
                .align(Alignment.BottomCenter)
                .onGloballyPositioned {
                    // The measured size is in pixels and is converted through the current density,
                    // for example 150 px at density 3 gives 50 dp.
                    buttonHeight = with(density) { it.size.height.toDp() }
                }, buttonText = stringResource(R.string.continue_eq_registration)
        )

        // The sheet is in the composition only while the flag is true, so the dismiss callback's
        // toggle always sets it back to false.
        if (isBottomErrorSheetVisible)
            ShowErrorBottomSheet(errorMessage = errorMessage) {
                isBottomErrorSheetVisible = !isBottomErrorSheetVisible
            }

        // The spinner is centred in the Box over all other content and disappears when an Error or
        // Success status clears isLoading.
        if (isLoading)
            CircularProgressIndicator(
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.Center), color = fi_theme_light_primary,
                strokeWidth = 2.dp
            )

    }
}
