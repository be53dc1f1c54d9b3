/*
 * Hosts the account aggregator flow in one activity. onCreate applies the theme and a white status
 * bar, then ProcessIntent reads the "flowFrom" and "investorId" extras: the first becomes the nav
 * graph's start route and the second seeds the view model's selected investor.
 * AccountAggMainScreen owns the top-bar state (profile icon, close/back icon, bottom-sheet
 * visibility) and hands setters to the nav graph so each destination can reshape the bar. The
 * investor shown in the bar is loaded by rememberInvestorState whenever the selected id or a
 * counter changes. Choosing a different investor in the bottom sheet records the previous id in
 * AccAggDataStore first, so backing out of the webview can restore it.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import com.elsavo.accountaggregator.dashboard.ui.screens.dashboard.WealthDashboardViewModel
import com.elsavo.theme.FIOnBoardingTheme
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import dagger.hilt.android.AndroidEntryPoint
import android.app.Activity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.elsavo.accountaggregator.dashboard.data.local.AccAggDataStore
import com.elsavo.accountaggregator.dashboard.data.network.model.enumeration.AggregatorSummaryDataStatus
import com.elsavo.accountaggregator.dashboard.extensions.handleBackPress
import com.elsavo.accountaggregator.dashboard.ui.component.WealthInvestorSelectionBottomSheet
import com.elsavo.accountaggregator.dashboard.ui.component.WealthTopBar
import com.elsavo.dashboard.compose.view.InvestorData
import com.elsavo.dashboard.compose.view.getInvestorFromHoldingProfile
import com.elsavo.utils.CrashlyticsUtils

@AndroidEntryPoint
class AccountAggregatorActivity : Hilt_AccountAggregatorActivity() {

    /**
     * Runs as part of composition, so the apply block below runs again on every recomposition and
     * reapplies the intent's investor id.
     */
    @Composable
    fun ProcessIntent() {
        // Access the intent and extract the "flowFrom" extra
        val flowFrom = intent.getStringExtra("flowFrom")
        val investorId = intent.getStringExtra("investorId")

        // Remember the NavController
        val navController = rememberNavController()

        AccountAggMainScreen(
            startDestination = flowFrom,
            navController = navController,
            viewModel = hiltViewModel<WealthDashboardViewModel>().apply {
                // Only a non-null, non-empty id overrides the selection; otherwise the view model
                // keeps whatever it already holds.
                if (investorId.isNullOrEmpty().not()) {
                    updateSelectedInvestorID(investorId!!)
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            FIOnBoardingTheme {
                val systemUiController = rememberSystemUiController()
                // SideEffect runs after each successful composition, so the white status bar is
                // reapplied whenever this content recomposes.
                SideEffect {
                    systemUiController.setStatusBarColor(Color.White)
                }
                ProcessIntent()
            }
        }
    }
}

@Composable
fun AccountAggMainScreen(
    startDestination: String?,
    navController: NavHostController,
    viewModel: WealthDashboardViewModel
) {
    // Requires the composition to be hosted by an Activity, or this cast throws; handleBackPress
    // needs it.
    val context = LocalContext.current as Activity
    val currentDestination = getCurrentDestination(navController)
    // Starts hidden until a destination turns it on through updateProfileIconState.
    var showProfileIcon by remember { mutableStateOf(false) }
    var showCloseIcon by remember {
        mutableStateOf<CloseIconState>(CloseIconState.ShowBackArrow)
    }

    var showInvestorSelectionBottomSheet by remember {
        mutableStateOf(false)
    }

    // Only used as an effect key: bumping it restarts the loader in rememberInvestorState so the
    // bar re-reads the investor after AccAggDataStore changes, which Compose does not observe.
    var triggerRecomposition by remember { mutableIntStateOf(0) }
    val investorState = rememberInvestorState(viewModel, triggerRecomposition)

    BackHandler(enabled = false) {
        navController.handleBackPress(context)
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            AccountAggTopBar(currentDestination, investorState, showProfileIcon,
                showCloseIcon,
                onProfileClicked = { showInvestorSelectionBottomSheet = true },
                onBackClicked = {
                    if (navController.currentBackStackEntry?.destination?.route == " account_agg_webview") {
                        // For example, the user switched from investor A to B and B's summary is
                        // not Completed: leaving the webview writes A back into the data store and
                        // bumps the counter so the bar shows A again.
                        if (AccAggDataStore.previousSelctedItem.isNotEmpty() && viewModel.getSelectedInvestorDataStatus() != AggregatorSummaryDataStatus.Completed) {
                            AccAggDataStore.updateInvestorId(AccAggDataStore.previousSelctedItem)
                            triggerRecomposition++
                        }
                        // Leaving the webview always resets the icon to the back arrow, whether or
                        // not the investor was restored.
                        showCloseIcon = CloseIconState.ShowBackArrow
                    }
                    navController.handleBackPress(context)
                }
            )
        },
        containerColor = Color.White
    ) { paddingValues ->
        AccountAggregatorContent(
            viewModel = viewModel,
            startDestination = startDestination,
            navController = navController,
            paddingValues = paddingValues,
            updateCloseIconState = { state -> showCloseIcon = state },
            updateProfileIconState = { show -> showProfileIcon = show }
        )
    }

    // Drawn outside the Scaffold and shown only while the flag is true; closing the sheet clears
    // the flag.
    InvestorSelectionHandler(
        viewModel = viewModel,
        showBottomSheet = showInvestorSelectionBottomSheet,
        investorState = investorState,
        onDismiss = { showInvestorSelectionBottomSheet = false }
    )
}

@Composable
fun rememberInvestorState(viewModel: WealthDashboardViewModel, triggerRecomposition: Int): MutableState<InvestorData?> {
    // Null until the effect first runs, so the first frame passes an empty name to getProfileName
    // and the bar shows no initials.
    val investorState = remember { mutableStateOf<InvestorData?>(null) }

    // Either key changing cancels the running effect and launches a new one.
    LaunchedEffect(viewModel.getSelectedInvestorID(), triggerRecomposition) {
        // A null id is looked up as an empty string.
        val investorName = viewModel.getHPNameFromInvestorID(viewModel.getSelectedInvestorID() ?: "")
        investorState.value = InvestorData(viewModel.getSelectedInvestorID(), investorName)
    }

    return investorState
}

@Composable
fun getCurrentDestination(navController: NavHostController): String? {
    // Reading the back stack as state makes callers recompose on each navigation; it is null
    // before the graph has a current entry.
    return navController.currentBackStackEntryAsState().value?.destination?.route
}

/**
 * Matches exact route strings, argument templates included; null or any unlisted route falls back
 * to "My Wealth".
 */
fun getTopBarTitle(currentDestination: String?): String {
    return when (currentDestination) {
        "wealth_dashboard" -> "My Wealth"
        "account_agg_mf" -> "Mutual Funds"
        "account_agg_equity" -> "Stocks"
        "account_agg_others?showSuccess={showSuccess}" -> "Others"
        " wealth_faq" -> "FAQ's"
        else -> "My Wealth"
    }
}

fun getProfileName(fullName: String): String {
    // Example: "  ab  cd ef " is trimmed and split on whitespace runs into [ab, cd, ef], giving
    // "AC". An empty name splits into [""] and yields "".
    val names = fullName.trim().split(Regex("\\s+"))

    return when (names.size) {
        // A single word gives one initial instead of two.
        1 -> names[0].take(1).uppercase()
        else -> (names[0].take(1) + names[1].take(1)).uppercase()
    }
}

@Composable
fun AccountAggTopBar(
    currentDestination: String?,
    investorState: MutableState<InvestorData?>,
    showProfileIcon: Boolean,
    showCloseIcon: CloseIconState,
    onProfileClicked: () -> Unit,
    onBackClicked: () -> Unit
) {
    val topBarTitle = getTopBarTitle(currentDestination)
    // A missing investor or name becomes an empty string, which gives empty initials.
    val profileName = getProfileName(investorState.value?.investorName.orEmpty())

    WealthTopBar(
        title = topBarTitle,
        showProfileIcon = showProfileIcon,
        iconState = showCloseIcon,
        onProfileClicked = onProfileClicked,
        onBackClicked = onBackClicked,
        profileName = profileName
    )
}

@Composable
fun AccountAggregatorContent(
    viewModel: WealthDashboardViewModel,
    startDestination: String?,
    navController: NavHostController,
    paddingValues: PaddingValues,
    updateCloseIconState: (CloseIconState) -> Unit,
    updateProfileIconState: (Boolean) -> Unit
) {
    AccountAggregatorNavGraph(
        viewModel = viewModel,
        navController = navController,
        paddingValues = paddingValues,
        startDestination = startDestination!!,
        updateClosIconState = updateCloseIconState,
        updateProfileIconState = updateProfileIconState
    )
}

@Composable
fun InvestorSelectionHandler(
    viewModel: WealthDashboardViewModel,
    showBottomSheet: Boolean,
    investorState: MutableState<InvestorData?>,
    onDismiss: () -> Unit
) {
    if (showBottomSheet) {
        // Not keyed, so the list is built once each time the sheet enters composition; because it
        // sits inside the if, it is rebuilt on the next opening.
        val investorListData = remember {
            getInvestorFromHoldingProfile(viewModel.getHoldingProfileList())
        }

        WealthInvestorSelectionBottomSheet(
            availableHoldingProfileList = investorListData,
            data = investorState.value,
            onSelectedInvestor = { selectedInvestor ->
                investorState.value = selectedInvestor
                onDismiss()
                if (selectedInvestor.investorId != viewModel.getSelectedInvestorID()) {
                    val investorID = selectedInvestor.investorId
                    if (investorID != null) {
                        // Saved so the webview back path can restore this investor if the new
                        // one's data never completes.
                        AccAggDataStore.previousSelctedItem = AccAggDataStore.getInvestorId()!!
                        viewModel.updateSelectedInvestorID(investorID)
                        // Called after the id update, so the view model acts on the newly selected
                        // investor.
                        viewModel.onProfileClicked()
                    } else {
                        // With a null id the view model and data store are left unchanged, though
                        // the bar already shows the picked entry.
                        CrashlyticsUtils.logHandledException(Throwable("Investor ID is empty"))
                    }
                }
            },
            onDismissAction = onDismiss,
            showCTA = viewModel.isHavingMultipleInvestors()
        )
    }
}
