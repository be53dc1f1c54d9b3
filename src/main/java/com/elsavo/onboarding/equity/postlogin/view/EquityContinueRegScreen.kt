/*
 * Shows the equity registration screen, listing the user's cached investors as cards with name,
 * client ID, status and an optional action button. EquityClientInformation gets three Hilt view
 * models. On first composition it fetches lookup data, updates the activated user and fetches the
 * firm address. It then collects the profile-status, registration-result and address flows into
 * local state. A card's button first asks the form view model whether a bank is blocked; if none
 * is, processCtaAction uses the button title to choose between starting registration and fetching
 * the profile status. Errors and the blocked-bank notice are bottom sheets driven by state held in
 * EquityClientInformation.
 */
package com.elsavo.onboarding.equity.postlogin.view

import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.elsavo.commonComponents.CardViewWithText
import com.elsavo.commonComponents.ErrorBottomSheet
import com.elsavo.commonComponents.SecondaryCTABtn
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.commonComponents.ShowInfoBottomSheet
import com.elsavo.commonComponents.TextView15spSilverMedium
import com.elsavo.commonComponents.TextView17spBold
import com.elsavo.commonComponents.TextView17spBoldWithDrawableEnd
import com.elsavo.extensions.noRippleClickable
import com.elsavo.mutualfund.services.network.response.FIReachUsResponse
import com.elsavo.network.model.enumeration.EQRegUserStatus
import com.elsavo.network.model.response.EquityInvestorBo
import com.elsavo.onboarding.equity.postlogin.viewmodel.EquityContinueRegViewModel
import com.elsavo.onboarding.mf.viewmodel.FIAddressViewModel
import com.elsavo.onboarding.mf.viewmodel.FormViewModel
import com.elsavo.theme.darkGrey
import com.elsavo.theme.eqHighlightsTitleTextStyleMedium
import com.elsavo.theme.fi_primary_button_light_color
import com.elsavo.theme.toolBarTextStyle
import com.fiadvisor.R
import kotlinx.coroutines.flow.collectLatest

@Composable
fun EquityClientInformation(
    navController: NavHostController,
    doRouteToUserJourney : (route: String) -> Unit
) {
    val equityContinueRegViewModel = hiltViewModel<EquityContinueRegViewModel>()
    val fiFormViewModel = hiltViewModel<FormViewModel>()
    // The cached list is read directly during composition, so it is fetched again on every
    // recomposition of this function.
    val cachedEqUserList = equityContinueRegViewModel.getCachedEqUsersList()

    // Both calls run one after the other in a single coroutine, launched once when the screen
    // enters composition.
    LaunchedEffect(Unit) {
        fiFormViewModel.fetchLookupData()
        equityContinueRegViewModel.updateActivatedUser()
    }

    // Shared by the header, which shows the loader, and every card, which ignores button taps
    // while it is true; the two flow handlers also receive it.
    var showloader = remember { mutableStateOf(false) }
    var isNavigation = remember { mutableStateOf(false) }
    // The first value shows the blocked-bank sheet and the second holds its message; a card sets
    // both, and dismissing resets them to (false, null).
    var showBlockedBank = remember { mutableStateOf<Pair<Boolean, String?>>(Pair(false, null)) }
    val fIReachUsViewModel = hiltViewModel<FIAddressViewModel>()
    // Null until the address flow emits, and passed to every card; a card's document section stays
    // empty of address text until then.
    var fiReachUsResponse = remember { mutableStateOf<FIReachUsResponse?>(null) }
    LaunchedEffect(true) {
        fIReachUsViewModel.fetchFIAddress()
    }
    // Collecting suspends for as long as the flow keeps emitting, so each flow gets its own effect
    // and does not hold up the fetch or the other collectors.
    LaunchedEffect(true) {
        fIReachUsViewModel.fiAddressFlow.collect(FiAddressCollector(fIReachUsViewModel, fiReachUsResponse))
    }
    val showBottomSheet = remember { mutableStateOf(false) }
    // Handed to both flow handlers; an empty or blank value means no error sheet, and dismissing
    // the sheet clears it back to empty.
    var errorMessage = remember { mutableStateOf("") }

    // The cast requires this screen to be hosted directly in an Activity; any other context type
    // throws ClassCastException.
    val activity = LocalContext.current as Activity
    // System back finishes the whole activity instead of popping the navigation stack, matching
    // the top bar's back action.
    BackHandler {
        activity.finish()
    }

    LaunchedEffect(true) {
        // The first incomplete block of a fetched profile status decides the next route.
        equityContinueRegViewModel.profileStatus.collect {
            handleProfileStatus(showloader, isNavigation, doRouteToUserJourney, errorMessage, it)
        }
    }

    LaunchedEffect(true) {
        // A started registration fetches the profile status once it succeeds.
        equityContinueRegViewModel.eqRegRes.collect {
            handleProductInfo(equityContinueRegViewModel, showloader, errorMessage, it)
        }
    }

    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 10.dp),
        topBar = {
            CustomTopBar(
                "Equity", navController, true,
                customTopBarStartPadding = 25,
                bottomDefaultPadding = 20,
                backAction = { activity.finish() }
            )
        },
        containerColor = Color.White,
        content = { innerPadding ->
            LazyColumn(
                // only the top padding is applied
                modifier = Modifier
                    .padding(top = innerPadding.calculateTopPadding())
            ) {
                // A null cache or null user list renders an empty list rather than failing.
                // The header: the account benefits card with its animation and the loader.
                item {
                    EquityInfoItemContent(equityContinueRegViewModel, showloader)(this)
                }
                // One card per cached investor, with its callbacks built for that item so the
                // chosen investor goes with the request; the trailing lambda receives the
                // blocked-bank message.
                items(cachedEqUserList?.data ?: emptyList()) { item ->
                    EquityClientCard(fiFormViewModel, item, equityContinueRegViewModel.isHavingDownloadListAlone(), !showloader.value,
                        doInitiateEQResAPICall = SelectInvestorAndRegister(item, equityContinueRegViewModel, showloader),
                        doProfileStatusAPICall = SelectInvestorAndFetchStatus(item, equityContinueRegViewModel),
                        fiAddress = fiReachUsResponse.value){
                        showBlockedBank.value = Pair(true, it)
                    }
                }
            }
        })

    if (showBlockedBank.value.first) {
        // The cast holds because the only setter passes the card's message, which orEmpty()
        // guarantees is non-null whenever the flag is true.
        ErrorBottomSheet(stringResource(R.string.equity_reg_error, showBlockedBank.value.second as String)) {
            showBlockedBank.value = Pair(false, null)
        }
    }

    if (showBottomSheet.value) {
        ShowInfoBottomSheet(false, "") {
            showBottomSheet.value = false
        }
    }
    // A message made only of whitespace counts as blank and shows no sheet.
    if(errorMessage.value.isNotBlank()) {
        ShowErrorBottomSheet(errorMessage.value) {
            errorMessage.value = ""
        }
    }
}


/**
 * Draws one investor card: a bordered box with name, ID and status, an optional document section
 * below it, and an optional button that overlaps the bottom edge of the box.
 */
@Composable
fun EquityClientCard(
    viewModel: FormViewModel,
    item: EquityInvestorBo,
    singleItemWithDownload: Boolean,
    isNotProcessing: Boolean,
    doInitiateEQResAPICall: () -> Unit,
    doProfileStatusAPICall: () -> Unit,
    fiAddress: FIReachUsResponse?,
    onBottomSheetError: (String) -> Unit
) {

    // Read here because stringResource can only be called during composition, not inside the click
    // lambda that uses it.
    val type = stringResource(R.string.bankType)
    val context = LocalContext.current
    Box(
        modifier = Modifier.padding(end = 20.dp, bottom = 25.dp)
    ) {
        Column {
            Box(
                modifier = Modifier
                    .padding(start = 20.dp, bottom = 18.dp)
                    .border(
                        BorderStroke(1.dp, color = darkGrey),
                        RoundedCornerShape(16.dp)
                    )
            ) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(start = 25.dp, end = 25.dp),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        Column(modifier = Modifier.weight(1f)) {
                            // A blank name leaves the weighted column empty, so the client ID
                            // still stays in the right half.
                            if (!item.investorName.isNullOrBlank()) {
                                TextViewWithTitleText(
                                    "Client Name", item.investorName
                                )
                            }
                        }
                        Column(
                            modifier = Modifier.weight(1f).padding(start = 50.dp)
                        ) {
                            if (!item.clientId.isNullOrBlank()) {
                                TextViewWithTitleText(
                                    "Client ID", item.clientId
                                )
                            }
                        }
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(
                            start = 25.dp,
                            end = 25.dp,
                            bottom = (if (item.ctaTitle.isEmpty()) 15 else 45).dp
                        )
                    ) {
                        // Remembered per card, so each card's info sheet opens and closes on its
                        // own.
                        var showInfoIconBottomSheet by remember { mutableStateOf(false) }

                        val onClickInfo: () -> Unit = {
                            showInfoIconBottomSheet = !showInfoIconBottomSheet
                        }

                        if (showInfoIconBottomSheet) {
                            ShowInfoBottomSheet {
                                showInfoIconBottomSheet = false  // Close the bottom sheet on dismiss
                            }
                        }

                        // An empty status description leaves this row blank apart from its
                        // padding.
                        if(item.statusDescription.length > 0) {
                            // The tappable info icon appears only for Registered investors whose
                            // infoIcon flag is set, and never in the single-item download layout.
                            if(item.status == EQRegUserStatus.Registered) {
                                TextViewWithTitleText(
                                    "Status", item.statusDescription,
                                    item.infoIcon && !singleItemWithDownload,
                                    onClick = { onClickInfo() }
                                )
                            }else {
                                TextViewWithTitleText(
                                    "Status", item.statusDescription
                                )
                            }

                        }
                    }
                }
            }

            if (singleItemWithDownload) {
                Column {
                    Text(
                        stringResource(R.string.equity_account_opening_document),
                        textAlign = TextAlign.Center,
                        fontSize = 20.sp,
                        style = eqHighlightsTitleTextStyleMedium,
                        modifier = Modifier
                            .padding(start = 20.dp, bottom = 20.dp)
                    )
                    // With a null address response this yields just a newline; toString() drops
                    // any styling, leaving plain text for the card.
                    val annotatedString = buildAnnotatedString {
                        fiAddress?.name?.let { append(it) }
                        append("\n")
                        fiAddress?.address?.let { append(it) }
                    }
                    CardViewWithText(annotatedString.toString())
                }
            }
        }

        // An empty title hides the button entirely, matching the smaller bottom padding above.
        if (item.ctaTitle.length > 0) {
            SecondaryCTABtn(
                false, onClick = {
                    if (isNotProcessing) {
                        // An investor without an id does nothing on tap, with no error shown.
                        item.investorId?.let { response ->
                            val result = viewModel.isAnyBankBlocked(response, type)
                            // The pair's first value reports a blocked bank; its second is the
                            // message, which may be null and is turned into an empty string.
                            if (result.first) {
                                // If a blocked bank is found, show the error message
                                onBottomSheetError(result.second.orEmpty())
                            } else {
                                processCtaAction(item, doInitiateEQResAPICall, doProfileStatusAPICall)
                            }
                        }
                    }
                }, modifier = Modifier.wrapContentSize().height(50.dp)
                    .padding(start = 50.dp, end = 30.dp).align(Alignment.BottomCenter)
                    .offset(0.dp, 5.dp), item.ctaTitle
            )
        }
    }
}


@Composable
fun EquityContinueRegScreen(navController: NavHostController) {
    // Routes are taken by plain navigation onto this NavHostController's back stack.
    EquityClientInformation(navController) {
        navController.navigate(it)
    }
}


/**
 * A gray title above a bold value; with the info icon, the value is drawn with an end drawable
 * whose tap calls onClick, and a null onClick makes that tap do nothing.
 */
@Composable
fun TextViewWithTitleText(
    title: String,
    value: String,
    showInfoIcon: Boolean = false,
    onClick: (() -> Unit)? = null
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        TextView15spSilverMedium(title)
        if (showInfoIcon) {
            TextView17spBoldWithDrawableEnd(value) {
                onClick?.invoke()
            }
        } else {
            TextView17spBold(value)
        }
    }
}

@Composable
fun CustomTopBar(
    title: String,
    navController: NavController,
    isBackButtonVisible: Boolean,
    doShowLogoutIcon: Boolean = false,
    isTitleVisible: Boolean = true,
    customTopBarStartPadding: Int = 0,
    bottomDefaultPadding: Int = 0,
    backIconTopPadding: Int = 0,
    onLogoutClick: () -> Unit = {},
    backAction: () -> Unit = {}
) {
    // Start and bottom padding come from the caller in dp, while top and end are fixed at 20dp and
    // 25dp.
    Column(
        modifier = Modifier
            .padding(start = customTopBarStartPadding.dp, top = 20.dp, end = 25.dp, bottom = bottomDefaultPadding.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically, modifier = Modifier
                .fillMaxWidth()
        ) {
            // Weights 0.2 and 0.8 split the row between the back icon and the title; when the
            // title is hidden, this slot is the only weighted child and fills the row.
            Row(
                horizontalArrangement = Arrangement.Start,
                modifier = Modifier.weight(0.2f)
            ) {

                if (isBackButtonVisible) {
                    // The back icon uses noRippleClickable, so tapping it shows no ripple, and it
                    // runs only the caller's backAction, which defaults to doing nothing.
                    Icon(
                        painter = painterResource(R.drawable.ic_ob_back),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(top = backIconTopPadding.dp)
                            .noRippleClickable { backAction.invoke() },
                        tint = fi_primary_button_light_color
                    )
                }
            }
            if (isTitleVisible) {
                Text(
                    text = title,
                    style = toolBarTextStyle.copy(fontWeight = FontWeight.SemiBold),
                    modifier = Modifier
                        .weight(0.8f)
                        .padding(start = 20.dp, bottom = 3.dp),
                )
            }
        }
    }
}

/**
 * Chooses the request by exact title match: only the text "Open Your Equity Account" starts
 * registration, and every other non-empty title, including any other wording or casing of it,
 * fetches the profile status.
 */
fun processCtaAction(item : EquityInvestorBo, doInitiateEQResAPICall: () -> Unit, doProfileStatusAPICall: () -> Unit) {
      if(item.ctaTitle == "Open Your Equity Account") // Equity Account Open
          doInitiateEQResAPICall.invoke()
      else
          doProfileStatusAPICall.invoke()
}
