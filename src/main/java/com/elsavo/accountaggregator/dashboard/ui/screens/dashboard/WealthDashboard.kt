/*
 * Renders the account-aggregation wealth dashboard and routes its clicks to navigation callbacks
 * supplied by the caller. WealthDashboard is the entry point: on the "wealth_dashboard" route it
 * starts the summary fetch and event collection, then composes WealthUI. WealthUI shows loading
 * states and, once an investor's data exists, LoadDashboardUI. That passes through DashboardUI to
 * ProcessStates, which picks a screen from the data status. On Completed it shows
 * LoadDashboardView with the product grid, FAQ card and safety note. State lives in
 * WealthDashboardViewModel flows collected here, while the two bottom-sheet flags and the
 * error-sheet state are local remembered values.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.dashboard

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.fiadvisor.R
import com.elsavo.MyApplication
import com.elsavo.accountaggregator.dashboard.data.local.AccAggDataStore
import com.elsavo.accountaggregator.dashboard.data.network.model.enumeration.AccountAggProductType
import com.elsavo.accountaggregator.dashboard.data.network.model.enumeration.AccountAggStatusState
import com.elsavo.accountaggregator.dashboard.data.network.model.enumeration.AggregatorSummaryDataStatus
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AAInvestorAssetProductData
import com.elsavo.accountaggregator.dashboard.data.network.model.response.AAInvestorsData
import com.elsavo.accountaggregator.dashboard.data.network.model.response.InvestmentDetail
import com.elsavo.accountaggregator.dashboard.data.network.model.response.getProductImage
import com.elsavo.accountaggregator.dashboard.data.network.model.response.getProductNames
import com.elsavo.accountaggregator.dashboard.domain.usecase.AccountAggregatorClass
import com.elsavo.accountaggregator.dashboard.extensions.launchFIDashboardActivity
import com.elsavo.accountaggregator.dashboard.theme.interRegular15sp
import com.elsavo.accountaggregator.dashboard.theme.interSemibold15sp
import com.elsavo.accountaggregator.dashboard.ui.component.AAFetchStateScreen
import com.elsavo.accountaggregator.dashboard.ui.component.AAProductCard
import com.elsavo.accountaggregator.dashboard.ui.component.ShowAccountAggInfoBottomSheet
import com.elsavo.accountaggregator.dashboard.ui.component.WealthAssetTabSelector
import com.elsavo.accountaggregator.dashboard.ui.component.bottomsheet.AAShowBankDetails
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.accountaggregator.dashboard.ui.screens.CloseIconState
import com.elsavo.accountaggregator.dashboard.ui.screens.investorselection.ErrorState
import kotlinx.coroutines.flow.filterNotNull
import com.elsavo.accountaggregator.dashboard.ui.screens.others.OthersInvestmentSelectionSheet
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.extensions.noRippleClickable
import com.elsavo.mutualfund.theme.mf_white_color
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.utils.CrashlyticsUtils

/**
 * Full-width bordered card holding FaqRow; a tap anywhere on it calls onclick without a ripple,
 * and the caller decides where that leads.
 */
@Composable
fun AAFAQCard(
    onclick: () -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable {
                onclick()
            },
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(Color.White),
        border = BorderStroke(1.dp, Color(0xFFEAEAEA))
    ) {
        FaqRow()
    }
}

/**
 * Bank-deposit details sheet backed by its own Hilt view model. It renders nothing until
 * bankDataResponse is non-null, so the sheet appears only after the fetch delivers data.
 */
@Composable
private fun AAGetBankDepositsDetails(
    onDismiss: () -> Unit,
    onNewBankClicked: () -> Unit,
) {
    val accountAggBankViewModel = hiltViewModel<AccountAggBankViewModel>()
    // Keyed on Unit, so the fetch runs once each time this composable enters composition. Closing
    // and reopening the sheet composes it again and fetches again.
    LaunchedEffect(Unit) {
        accountAggBankViewModel.getAccountAggBankData()
    }
    val data =
        accountAggBankViewModel.accountAggBankData.collectAsState(initial = AccountAggBankDetailClass.BankDataClass()).value
    data.bankDataResponse?.let {
        AAShowBankDetails(
            data = it,
            onDismiss = onDismiss,
            onNewBankClicked = onNewBankClicked,
        )
    }
}

@Composable
fun AAProductAssetCard(
    data: List<AAInvestorAssetProductData>,
    onAddClicked: () -> Unit,
    viewModel: WealthDashboardViewModel,
    onBankClicked: () -> Unit,
    onMFClicked: () -> Unit,
    onEQClicked: () -> Unit,
    onOthersClicked: () -> Unit
) {
    val localContext = LocalContext.current
    val app = remember { localContext.applicationContext as MyApplication }
    // Others is offered only when both the application flag and the view model's lookup-key check
    // pass; if either is false, the Others tile is removed by the filter below.
    val isOtherEnabled = app.isOtherEnabled && viewModel.checkForOthersLookupKey()
    // Names are replaced by their display names before filtering and click routing. Every later
    // comparison against AccountAggProductType values is made on the mapped name, not the raw one.
    val filterData = data.map { item ->
        item.copy(
            name = getProductNames(item.name),
            productImage = getProductImage(item.name)
        )
    }

    // Keys are the labels AAProductCard passes back to onAddClicked. A label missing from this map
    // sends no analytics event, but it still navigates.
    val getClevertapCTA = mapOf(
        "Banks" to "add_bank_aa",
        "MF" to "add_mf_aa",
        "Stocks" to "add_stocks_aa",
        "Link More" to "add_others_aa"
    )

    // For example, with Others disabled and four mapped items Deposits, MutualFunds, Stocks and
    // Others, three tiles remain.
    val localData = filterData.filter { item ->
        if (isOtherEnabled)
            true
        else
            item.name != AccountAggProductType.Others.value
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp, horizontal = 0.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Two cards per row: five items become rows of 2, 2 and 1.
        val chunkedData = localData.chunked(2)
        chunkedData.forEach { rowData ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                rowData.forEach { rowItem ->
                    val cardState = rowItem.state
                    // Tile taps branch on state. NoData sends Others to onOthersClicked and every
                    // other product to onAddClicked. Completed, Refreshing and ZeroHoldings route
                    // by name to the bank, MF, stocks or others callback. Any other state ignores
                    // the tap. Of the tile-tap paths, only the Others branch with data sends an
                    // analytics event.
                    AAProductCard(
                        title = rowItem.name ?: "",
                        value = rowItem.balanceFormatted ?: "",
                        image = rowItem.productImage ?: 0,
                        onProductClick = {
                            when (cardState) {
                                AccountAggStatusState.NoData -> {
                                    if (rowItem.name == AccountAggProductType.Others.value) {
                                        onOthersClicked()
                                    } else
                                        onAddClicked()
                                }

                                AccountAggStatusState.Completed,
                                AccountAggStatusState.Refreshing,
                                AccountAggStatusState.ZeroHoldings -> {
                                    when {
                                        rowItem.name == AccountAggProductType.Deposits.value -> {
                                            onBankClicked()
                                        }

                                        rowItem.name == AccountAggProductType.MutualFunds.value -> {
                                            onMFClicked()
                                        }

                                        rowItem.name == AccountAggProductType.Stocks.value -> {
                                            onEQClicked()
                                        }

                                        rowItem.name == AccountAggProductType.Others.value -> {
                                            // The event is sent before navigating, so it is
                                            // recorded even if the Others callback leaves this
                                            // screen.
                                            triggerCleverTapEvents("add_others_aa", viewModel)
                                            onOthersClicked()
                                        }
                                    }
                                }

                                else -> {
                                    //no behaviour required
                                }
                            }
                        },
                        onAddClicked = { it ->
                            getClevertapCTA[it]?.let { eventName ->
                                triggerCleverTapEvents(
                                    eventName, viewModel
                                )
                            }
                            if (it == AccountAggProductType.Others.value)
                                onOthersClicked()
                            else
                                onAddClicked()
                        },
                        modifier = Modifier.weight(1f),
                        viewType = cardState
                    )
                }
                // A lone card in the last row gets a weighted empty Box beside it, so it keeps
                // half the width instead of stretching across the row.
                if (rowData.size == 1) {
                    Box(modifier = Modifier.weight(1f)) // Add empty space
                }
            }
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}

/**
 * Static footer: a centered safety icon above a grey, centered line of explanatory text.
 */
@Composable
@Preview
fun AASafeAndSecure() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_secure_safe),
            contentDescription = null,
            modifier = Modifier.padding(top = 10.dp)
        )
        Text(
            text = stringResource(id = R.string.acc_agg_data_safe),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 50.dp, end = 50.dp, top = 10.dp),
            textAlign = TextAlign.Center,
            style = interRegular15sp.copy(fontSize = 13.sp, color = Color(0xFF6E6E72))
        )
    }
}

/**
 * Adapts the caller's callbacks to the shape ProcessStates expects. It wraps the add action and
 * picks the Others flow from the investor's existing Others data.
 */
@Composable
fun DashboardUI(
    aaInvestorData: AAInvestorsData,
    navController: NavController,
    showProfileSelectionIcon: (Boolean) -> Unit,
    updateCloseIconState: (CloseIconState) -> Unit,
    initiateFinViewRedirection: (investorID: String?) -> Unit,
    goToDashboard: () -> Unit,
    onAddClicked: () -> Unit,
    viewModel: WealthDashboardViewModel,
    navigateToAccountAggMF: () -> Unit,
    navigateToAccountAggEQ: () -> Unit,
    navigateToOthers: (Boolean) -> Unit
) {
    // Used below as an AppCompatActivity, so the cast at click time throws if this screen is
    // hosted by a context that is not one.
    val activity = LocalContext.current
    ProcessStates(aaInvestorData, navigateToFAQ = {
        navController.navigate(" wealth_faq")
    }, showProfileSelectionIcon, updateCloseIconState, initiateFinViewRedirection, goToDashboard, {
        // Records the currently selected investor as the previous one before handing off, so that
        // ID is already stored when the add flow starts.
        viewModel.updatePreviousSelectedInvestor(viewModel.getSelectedInvestorID())
        onAddClicked()
    }, viewModel, navigateToAccountAggMF, navigateToAccountAggEQ, {
        // LIST opens the existing Others list with false. Any other result first opens the
        // selection sheet, whose callback ignores the picked value and navigates with true.
        if (viewModel.checkIsOthersHavingData(aaInvestorData) == OthersRedirectFlow.LIST) {
            navigateToOthers(false)
        } else {
            openDatePickerSheet(
                activity as AppCompatActivity, null, "Others"
            ) { navigateToOthers(true) }
        }
    })
}

/**
 * Pads the content by the scaffold's insets and binds DashboardUI's abstract actions to concrete
 * ones. Retry stores the investor and opens the web view, "go to dashboard" launches the FI
 * dashboard activity, and add also opens the web view screen.
 */
@Composable
fun LoadDashboardUI(
    accAggData: AAInvestorsData,
    viewModel: WealthDashboardViewModel,
    paddingValues: PaddingValues,
    navController: NavController,
    showProfileSelectionIcon: (Boolean) -> Unit,
    updateCloseIconState: (CloseIconState) -> Unit,
    navigateToWebViewScreen: () -> Unit,
    navigateToAccountAggMF: () -> Unit,
    navigateToAccountAggEQ: () -> Unit,
    navigateToOthers: (Boolean) -> Unit,
) {
    // Read at composition and cast to Activity, so composition throws if the host context is not
    // an Activity.
    val getCurrenActivity = LocalContext.current as Activity
    Box(modifier = Modifier
        .fillMaxSize()
        .padding(paddingValues)) {
        DashboardUI(accAggData, navController, { showProfileFragment ->
            if (navController.currentBackStackEntry?.destination?.route == "wealth_dashboard")
                showProfileSelectionIcon(showProfileFragment)

        }, updateCloseIconState, { investorID ->

            investorID?.let { id ->
                viewModel.updateSelectedInvestorID(id)
                // A null investor ID never navigates: it is logged to Crashlytics as a handled
                // exception and the retry tap has no other effect.
                navigateToWebViewScreen()
            } ?: CrashlyticsUtils.logHandledException(Throwable("investor ID Cannot be empty"))

        }, { launchFIDashboardActivity(getCurrenActivity) }, navigateToWebViewScreen, viewModel, {
            navigateToAccountAggMF()
        }, { navigateToAccountAggEQ() }, {
            navigateToOthers(it)
        })
    }
}

/**
 * Success layout: a scrollable column of tab selector, product grid, FAQ card and safety footer.
 * The two sheets are composed after the column and are driven by local flags.
 */
@Composable
fun LoadDashboardView(
    aaInvestorData: AAInvestorsData,
    navigateToFAQ: () -> Unit,
    onAddClicked: () -> Unit,
    viewModel: WealthDashboardViewModel,
    navigateToAccountAggMF: () -> Unit,
    navigateToAccountAggEQ: () -> Unit,
    navigateToOthers: () -> Unit,
) {
    val request = aaInvestorData.products
    val infoContent = aaInvestorData.message
    // These flags survive recomposition but reset to false when LoadDashboardView leaves
    // composition, for example when the data status changes away from Completed.
    var showInfoBottomSheet by remember { mutableStateOf(false) }
    var showBankDetailBottomSheet by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(mf_white_color)
            .padding(horizontal = 20.dp, vertical = 15.dp),
        verticalArrangement = Arrangement.Top
    ) {
        WealthAssetTabSelector(aaInvestorData, onInfoIconClicked = {
            showInfoBottomSheet = true
        })
        Spacer(modifier = Modifier.height(20.dp))
        AAProductAssetCard(
            request, onAddClicked, viewModel,
            {
                // A tap on the bank tile only raises the flag; the sheet below then fetches and
                // shows the bank details.
                showBankDetailBottomSheet = true
            }, {
                navigateToAccountAggMF()
            }, { navigateToAccountAggEQ() }, {
                navigateToOthers()
            })
        AAFAQCard(navigateToFAQ)
        Spacer(modifier = Modifier.height(20.dp))
        AASafeAndSecure()
    }
    if (showInfoBottomSheet) {
        // The info sheet shows the summary's message text, or an empty string when the message is
        // null.
        ShowAccountAggInfoBottomSheet(infoContent ?: "",
            interRegular15sp.copy(fontSize = 13.sp), onDismissAction = {
                showInfoBottomSheet = false
            })
    }
    if (showBankDetailBottomSheet) {
        AAGetBankDepositsDetails(onDismiss = {
            showBankDetailBottomSheet = false
        }, onNewBankClicked = onAddClicked)
    }
}

/**
 * Chooses the screen for the investor's data status and sets toolbar state to match. The icon
 * callbacks are plain calls during composition, so they run again on every recomposition of the
 * chosen branch. A status matching none of the branches renders nothing and leaves the icons
 * unchanged.
 */
@Composable
fun ProcessStates(
    aaInvestorData: AAInvestorsData, navigateToFAQ: () -> Unit,
    showProfileSelectionIcon: (Boolean) -> Unit,
    updateCloseIconState: (CloseIconState) -> Unit,
    initiateFinViewRedirection: (investorID: String?) -> Unit,
    goToDashboard: () -> Unit,
    onAddClicked: () -> Unit,
    viewModel: WealthDashboardViewModel,
    navigateToAccountAggMF: () -> Unit,
    navigateToAccountAggEQ: () -> Unit,
    navigateToOthers: () -> Unit,
) {
    when (aaInvestorData.dataStatus) {
        is AggregatorSummaryDataStatus.Processing -> {
            // While processing, the profile switcher is hidden and a close icon is shown, so the
            // user cannot change investor mid-fetch.
            showProfileSelectionIcon(false)
            updateCloseIconState(CloseIconState.ShowCloseIcon(true))
            AAFetchStateScreen(
                lottie = R.raw.boating_loading,
                headerText = stringResource(id = R.string.acc_agg_in_progress_header_state),
                assetsPrincipalValue = stringResource(id = R.string.agg_in_progress_sub_header_state)
            )
        }

        is AggregatorSummaryDataStatus.Error, AggregatorSummaryDataStatus.NoData -> {
            // Error is matched by type and NoData by equality. Both show the same sinking-boat
            // screen with a retry, which restarts redirection for this investor's ID, and a way
            // back to the main dashboard.
            updateCloseIconState(CloseIconState.Hidden())
            showProfileSelectionIcon(false)
            AAFetchStateScreen(
                lottie = R.raw.acc_agg_boat_sinking,
                headerText = stringResource(id = R.string.acc_agg_error_state_header),
                ctaButtonText1 = stringResource(id = R.string.acc_agg_try_again),
                onCtaClicked1 = {
                    initiateFinViewRedirection(aaInvestorData.investorId)
                },
                ctaButtonText2 = stringResource(id = R.string.go_dashboard),
                onCtaClicked2 = {
                    goToDashboard()
                }
            )
        }

        is AggregatorSummaryDataStatus.DataDelayed -> {
            // Data Delayed State
            updateCloseIconState(CloseIconState.Hidden())
            // Delayed data offers no retry, only the route back to the main dashboard.
            showProfileSelectionIcon(false)
            AAFetchStateScreen(
                lottie = R.raw.acc_agg_boat_sinking,
                headerText = stringResource(id = R.string.acc_agg_delayed_header_state),
                ctaButtonText1 = stringResource(id = R.string.go_dashboard),
                onCtaClicked1 = {
                    goToDashboard()
                }
            )
        }

        is AggregatorSummaryDataStatus.Completed -> {
            // Success State
            showProfileSelectionIcon(true)
            // Only the completed state shows the profile switcher and a back arrow instead of the
            // close icon.
            updateCloseIconState(CloseIconState.ShowBackArrow)
            LoadDashboardView(
                aaInvestorData,
                navigateToFAQ,
                onAddClicked,
                viewModel,
                navigateToAccountAggMF,
                navigateToAccountAggEQ,
                navigateToOthers
            )
        }

        else -> {
        }
    }

}

/**
 * Entry composable for the dashboard route. It drives fetching, event collection and polling from
 * the view model, and composes the UI only when this route is on top.
 */
@Composable
fun WealthDashboard(
    viewModel: WealthDashboardViewModel,
    navController: NavController,
    paddingValues: PaddingValues,
    showProfileSelectionIcon: (Boolean) -> Unit,
    navigateToWebViewScreen: () -> Unit,
    updateClosIconState: (CloseIconState) -> Unit,
    navigateToAccountAggMF: () -> Unit,
    navigateToAccountAggEQ: () -> Unit,
    navigateToOthers: (Boolean) -> Unit
) {
    val data = viewModel.initiateApiCall.collectAsState()

    // When another destination sits on top, the view model state is cleared on every composition
    // of this function.
    if (navController.currentBackStackEntry?.destination?.route != "wealth_dashboard")
        viewModel.clearStateValue()

    if (navController.currentBackStackEntry?.destination?.route == "wealth_dashboard") {
        WealthUI(
            viewModel,
            navController,
            paddingValues,
            showProfileSelectionIcon,
            updateClosIconState,
            navigateToWebViewScreen, navigateToAccountAggMF,
            navigateToAccountAggEQ, navigateToOthers = { navigateToOthers(it) }
        )

        // Runs on every recomposition of this branch, after WealthUI has been composed, not just
        // once.
        viewModel.clearEventValue()

        // Runs once per entry into composition. The source type is computed from isFinViewSuccess
        // before the flag is reset, so only the first fetch after a successful FinView return sees
        // true. After that, the account state is cleared and later entries fetch with false.
        LaunchedEffect(Unit) {
            viewModel.clearStateValue()
            viewModel.fetchAccountAggSummary(viewModel.getSourceTypeWithEvent(AccAggDataStore.isFinViewSuccess))
            if (AccAggDataStore.isFinViewSuccess) {
                viewModel.clearAccStateValue()
                AccAggDataStore.isFinViewSuccess = false
            }
            // Trigger Clevertap Dashboard page Event
            triggerPageViewCleverTapEvent()
        }

        // Collects profile clicks for as long as the dashboard stays composed. Each click (a new
        // investor picked in the selection sheet) re-checks the selected investor's status.
        LaunchedEffect(Unit) {
            viewModel.profileClickEvent.collect(InvestorStatusCollector(viewModel))
        }
    }

    // Sits outside the route check, so it runs whatever the route. It restarts whenever
    // initiateApiCall emits a value unequal to the last one, and it starts polling only when that
    // value asks for it.
    LaunchedEffect(data.value) {
        if (data.value.isPolling) {
            viewModel.initiatePollingLogic(data.value.isFromFinVu)
        }
    }
}

/**
 * Collects the summary state and renders up to three independent layers: the full fetch screen
 * when loadingState is set, a small spinner when loading is set, and the dashboard once an
 * investor's data exists. It also owns the error sheet that ui events can raise.
 */
@Composable
fun WealthUI(
    viewModel: WealthDashboardViewModel,
    navController: NavController,
    paddingValues: PaddingValues,
    showProfileSelectionIcon: (Boolean) -> Unit,
    updateClosIconState: (CloseIconState) -> Unit,
    navigateToWebViewScreen: () -> Unit,
    navigateToAccountAggMF: () -> Unit,
    navigateToAccountAggEQ: () -> Unit,
    navigateToOthers: (Boolean) -> Unit,
) {
    val accountAggregatorSummaryState =
        viewModel.accountAggregatorSummaryStateData.collectAsState(
            initial = AccountAggregatorClass.AccountAggregatorDataClass()
        )
    // Passed to WealthUiEventCollector so collected events can set it to Show. Dismissing the
    // sheet resets it to None.
    val showErrorSheetBottomSheet = remember { mutableStateOf<ErrorState>(ErrorState.None) }

    LaunchedEffect(Unit) {
        viewModel.eventFlow.filterNotNull()
            .collect(WealthUiEventCollector(navigateToWebViewScreen, showErrorSheetBottomSheet))
    }

    // Copied into a local val because MutableState.value cannot be smart-cast; the local allows
    // reading message from ErrorState.Show.
    val currentErrorState = showErrorSheetBottomSheet.value
    if (currentErrorState is ErrorState.Show) {
        ShowErrorBottomSheet(currentErrorState.message) {
            showErrorSheetBottomSheet.value = ErrorState.None
        }
    }
    // loadingState and loading are checked separately, so both indicators and the dashboard below
    // can be composed in the same pass.
    if (accountAggregatorSummaryState.value.loadingState) {
        updateClosIconState(CloseIconState.ShowCloseIcon(true))
        showProfileSelectionIcon(false)
        AAFetchStateScreen(
            lottie = R.raw.boating_loading,
            headerText = stringResource(id = R.string.acc_agg_in_progress_header_state),
            headerTxtStyle = interSemibold15sp.copy(fontSize = 18.sp),
            assetsPrincipalValue = stringResource(id = R.string.agg_in_progress_sub_header_state),
        )
    }
    if (accountAggregatorSummaryState.value.loading) {
        Box(modifier = Modifier) {
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(30.dp),
                color = fi_theme_light_primary,
                strokeWidth = 2.dp
            )
        }
    }

    // Nothing below the loading layers is drawn until selectedInvestorAccAggData is non-null.
    accountAggregatorSummaryState.value.selectedInvestorAccAggData?.let {
        LoadDashboardUI(
            it, viewModel,
            paddingValues, navController, showProfileSelectionIcon, updateClosIconState,
            navigateToWebViewScreen, navigateToAccountAggMF, navigateToAccountAggEQ, navigateToOthers
        )
    }
}

/**
 * Opens OthersInvestmentSelectionSheet through the activity's support fragment manager under a
 * fixed tag. The callback receives the value the sheet reports, possibly null, and DashboardUI
 * passes no investment detail.
 */
fun openDatePickerSheet(
    context: AppCompatActivity,
    investmentDetail: InvestmentDetail?,
    title: String,
    callback: (date: String?) -> Unit
) {
    val fragmentManager = context.supportFragmentManager
    val othersSheet = OthersInvestmentSelectionSheet.newInstance(
        investmentDetail = investmentDetail, title = title, callback = callback
    )
    othersSheet.show(fragmentManager, "openDatePickerSheet")
}

/**
 * Sends an "add" button-click event for the aa_dashboard page. When no investor is selected, the
 * investor ID is an empty string, and the holding profile name comes from the view model.
 */
private fun triggerCleverTapEvents(buttonName: String, viewModel: WealthDashboardViewModel) {
    val investorID = viewModel.getSelectedInvestorID() ?: ""
    val hpID = viewModel.getHPFromInvestorID()
    MFAnalytics.logEventsForCleverTapAnalytics(
        CleverTapEventType.ButtonClickedEvent(
            buttonText = "add", buttonName = buttonName, pageName = "aa_dashboard",
            commonPayloadForCleverTap = CleverTapEventType.CommonPayloadForCleverTap(holdingProfileName = hpID, investorId = investorID)
        )
    )
}

/**
 * The page view carries a default common payload, so unlike the button events it has no investor
 * or holding-profile fields filled in here.
 */
private fun triggerPageViewCleverTapEvent() {
    ComponentDispatcher.logPageView("aa_dashboard", CleverTapEventType.CommonPayloadForCleverTap())
}
