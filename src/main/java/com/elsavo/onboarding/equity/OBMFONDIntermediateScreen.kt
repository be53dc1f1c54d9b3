/*
 * Shows an equity onboarding screen with a greeting card, an illustration and a continue button
 * that asks the view model for the investor's profile status. A collector started once per
 * composition turns each emitted status into local UI state: Loading shows a spinner, Error opens
 * an error bottom sheet, and Success navigates to the journey route of the first block still
 * marked InComplete. Two flags, hideMainComponent and controlNavigation, gate the button so taps
 * are ignored while a request is loading or while a navigation is settling. The button's measured
 * height is fed back into the card's bottom padding, so layout depends on that measurement.
 */
package com.elsavo.onboarding.equity

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.fiadvisor.R
import com.elsavo.commonComponents.SecondaryBlueCTABtn
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.navigation.Destinations
import com.elsavo.network.model.FIDataState
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.OBStatusType
import com.elsavo.network.repository.OBDataStore
import com.elsavo.onboarding.equity.viewModel.IntermediateViewModel
import com.elsavo.onboarding.mf.bank.CardWithoutTonalElevation
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.intermediateContent2TextStyle
import com.elsavo.theme.intermediateContent7TextStyle
import com.elsavo.theme.intermediateContentTextStyle
import kotlinx.coroutines.delay

/**
 * Gets the view model from Hilt and passes it to the Ui overload, which accepts any
 * IntermediateViewModel instance directly.
 */
@Composable
fun ONDIntermediateScreen(
    navController: NavController,
    onBackHandle: (Boolean) -> Unit
) {
    // hiltViewModel scopes the instance to the nearest ViewModelStoreOwner, which under Navigation
    // Compose is the current back stack entry.
    val viewModel = hiltViewModel<IntermediateViewModel>()
    ONDIntermediateScreenUi(navController,viewModel,onBackHandle)
}

@Composable
fun ONDIntermediateScreenUi(
    navController: NavController,
    viewModel: IntermediateViewModel,
    onBackHandle: (Boolean) -> Unit
) {
    // Size of the top illustration; half of it (85dp) offsets the card downward and half again
    // pads the card's content, so the image's lower half overlaps the card and the text starts
    // below the image.
    val multiplierHeight = 170.dp
    val density = LocalDensity.current
    // Starts at 50dp and is replaced by the button's real height once it is laid out; the card's
    // bottom padding is half of it, e.g. a measured 56dp gives 28dp, so the button straddles the
    // card's lower edge.
    var blackButtonHeight by remember { mutableStateOf(50.dp) }
    var showErrorSheet by remember { mutableStateOf(false) }
    var errorSheetMessage by remember { mutableStateOf("") }
    // True only while the status is Loading; it shows the spinner and makes the continue button
    // ignore taps.
    var hideMainComponent by remember { mutableStateOf(false) }
    // True from a Success emission until one second after its navigation attempt, which blocks a
    // second request during that window.
    var controlNavigation by remember { mutableStateOf(false) }
    // System back is not handled here; the caller decides what to do through onBackHandle(true).
    BackHandler  { onBackHandle(true) }

    // A constant key means the collector starts once when the screen enters composition and is
    // cancelled when it leaves, so emissions arrive only while the screen is shown.
    LaunchedEffect(key1 = true) {
        viewModel.profileStatus.collect { status ->
            when(status){
                is FIDataState.Loading -> {
                    hideMainComponent = true
                }

                is FIDataState.Error -> {
                    hideMainComponent = false
                    // The sheet shows the message from the error object, and clearing the Loading
                    // flag re-enables the button so the user can retry.
                    errorSheetMessage = status.error.errorMessage()
                    showErrorSheet = true
                }
                is FIDataState.Success -> {
                    hideMainComponent = false
                    // Set before navigate so that any tap landing during navigation or the
                    // following delay is ignored by the button guard.
                    controlNavigation = true
                    try {
                        // Only blocks whose status equals InComplete are considered; the first
                        // match in list order wins.
                        val state: OBStatusType = OBStatusType.InComplete
                        // firstOrNull returns null when no entry has InComplete status,
                        // so navigate is skipped; the finally block still runs and clears
                        // controlNavigation after the delay.
                        val incompleteBlock = status.data.status.firstOrNull {
                            it.status == state
                        }
                        // A null blockName becomes an empty first route argument, and the second
                        // argument is always empty.
                        if (incompleteBlock != null) navController.navigate(
                            Destinations.getEQUserTypeJourneyRoute(
                                incompleteBlock.blockName?.value ?: "",
                                ""
                            )
                        )
                    } finally {
                        // Keeps the continue button blocked while navigation settles
                        delay(1000)
                        controlNavigation = false
                    }

                }
                else -> {}
            }

        }
    }
    // Fills the screen and scrolls vertically, so content taller than the display stays reachable.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(colorResource(id = R.color.white))
            .verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top
    ) {
        // Children of this Box are drawn in order, so the illustration sits over the card, and the
        // error sheet and spinner come after the button.
        Box(Modifier.padding(start = 5.dp, top = 50.dp, end = 5.dp)) {
            CardWithoutTonalElevation(modifier = Modifier.padding(top =multiplierHeight/2, bottom = blackButtonHeight/2)
                ) {
                Column(modifier = Modifier.padding(top = multiplierHeight/2, bottom = 20.dp), verticalArrangement = Arrangement.Top) {
                    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                        Text(
                            text = stringResource(R.string.intermediate_greeting) + " " + OBDataStore.getInvestorName() + "!",
                            modifier = Modifier.padding(5.dp),
                            textAlign = TextAlign.Center,
                            style = intermediateContent7TextStyle
                        )
                        Image(
                            painter = painterResource(id = R.drawable.hand),
                            contentDescription = "",
                            modifier = Modifier
                                .height(24.dp)
                                .padding(start = 5.dp)
                                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {

                                },
                        )
                    }

                    Text(
                        text = stringResource(R.string.mf_intermediate_under_verification),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp, 20.dp, 16.dp, 0.dp),
                        textAlign = TextAlign.Center,
                        fontSize = 20.sp,
                        style = intermediateContentTextStyle,
                    )

                    Text(
                        text = stringResource(R.string.eq_continue_registration_prompt),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp, 15.dp, 16.dp, 30.dp),
                        textAlign = TextAlign.Center,
                        fontSize = 20.sp,
                        style = intermediateContent2TextStyle
                    )
                }
            }

            // Aligned to the Box's top centre, it lines up with the card's 85dp top offset, so its
            // lower half falls inside the card.
            Image(
                modifier = Modifier
                    .padding(start = 30.dp)
                    .height(multiplierHeight)
                    .width(multiplierHeight)
                    .align(Alignment.TopCenter), painter = painterResource(id = R.drawable.ic_ond_ob_intermediate),
                contentDescription = ""
            )


            // The guard drops taps while loading or navigating; otherwise it requests the Equity
            // profile status with the stored access token and investor id.
            SecondaryBlueCTABtn(
            onclick = { if (!hideMainComponent && !controlNavigation)  viewModel.fetchProfileStatusAPI(viewModel.fiAccessToken(),
                                viewModel.getInvestorId(),
                                FIProductNew.Equity.value,
                                null) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, bottom = 7.dp, end = 20.dp)
                .wrapContentHeight()
                .align(Alignment.BottomCenter)
                .onGloballyPositioned { coordinates ->
                    blackButtonHeight = with(density) { coordinates.size.height.toDp() }
                },
            buttonText = stringResource(R.string.continue_eq_registration)
        )

            // The sheet is shown only while the flag is true, so the toggle in onDismiss always
            // sets it back to false.
            if (showErrorSheet) {
                ShowErrorBottomSheet(
                    errorMessage = errorSheetMessage,
                    onDismiss = {
                        showErrorSheet = !showErrorSheet
                    }
                )
            }
            // Drawn after the other children and centred, so the spinner appears over the card
            // while the status is Loading.
            if (hideMainComponent) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .size(30.dp)
                        .align(Alignment.Center),
                    color = fi_theme_light_primary,
                    strokeWidth = 2.dp
                )
            }

        }
    }
}
