/*
 * Renders the portfolio asset-allocation view. The screen composable collects events from
 * AssetAllocationViewModel into local Compose state. It requests current allocation data once when
 * it enters composition, and again whenever the main view model reports a changed investor
 * selection. From that state it draws a full-screen spinner, or a pie chart plus an allocation
 * card, both built from the same PortfolioAllocation list. Two plain mapping functions turn that
 * list into the chart and card UI models.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.view

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.fiadvisor.R
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.mutualfund.scenes.MutualFundMainViewModel
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.components.SetSubHeader
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.viewModel.AssetAllocationViewModel
import com.elsavo.mutualfund.services.network.response.HistoricalAssetAllocation
import com.elsavo.mutualfund.services.network.response.PortfolioAllocation
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.mf_background
import kotlinx.coroutines.launch

@Composable
fun AssetAllocationScreen(
    mutualFundMainViewModel: MutualFundMainViewModel,
    onSchemeListingRedirection: (Pair<Int, String>) -> Unit,
    redirectToSchemeSearchScreen: () -> Unit
) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so allocation data
    // survives recomposition and configuration changes.
    val viewModel: AssetAllocationViewModel = viewModel()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Starts true so the first frame shows the spinner until the view model emits
    // ShowProgressLoader with false.
    var isLoading by remember { mutableStateOf(true) }
    // Separate from isLoading because it is cleared only by current-asset data or an error.
    // ShowProgressLoader never touches it, so the chart spinner can outlast the page spinner.
    var isChartLoading by remember { mutableStateOf(true) }
    var assetAllocationList by remember { mutableStateOf(listOf<PortfolioAllocation>()) }
    var portfolioHistoricalAllocations by remember { mutableStateOf(listOf<HistoricalAssetAllocation>()) }
    var isErrorBottomSheetVisible by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf("") }

    // The sheet stays visible until its dismiss callback clears the flag. A later error sets the
    // flag again and reopens it.
    if (isErrorBottomSheetVisible) {
        ShowErrorBottomSheet(
            errorMessage = errorMessage
        ) { isErrorBottomSheetVisible = false }
    }
    // A constant key means this block runs once per entry into composition, not on recomposition.
    // Leaving and re-entering the screen starts it again.
    LaunchedEffect(true) {
        // The endless collect runs in its own child coroutine so it does not block the fetch
        // request and observer registration that follow.
        launch {
            viewModel.observeData.collect { events ->
                when (events) {
                    is ApiResultEvents.ShowProgressLoader -> {
                        isLoading = events.isLoading
                    }

                    is ApiResultEvents.SuccessWithCurrentAssetData -> {
                        // A null payload becomes an empty list. The card section then draws
                        // nothing, and the pie chart receives no entries.
                        assetAllocationList = events.param1 ?: emptyList()
                        isChartLoading = false
                    }

                    is ApiResultEvents.SuccessWithHistoricalAssetData -> {
                        portfolioHistoricalAllocations = events.param1 ?: emptyList()
                    }

                    is ApiResultEvents.ShowErrorObject -> {
                        // An error also ends the chart spinner, so the chart is drawn from
                        // whatever list is already held, which is empty on a first-load failure.
                        isErrorBottomSheetVisible = true
                        errorMessage = events.networkError.errorMessage()
                        isChartLoading = false
                    }
                    else -> {}
                }
            }
        }
        launch {
            viewModel.getOrFetchCurrentAssetAllocation()
        }
        // The LiveData observer is tied to the composition's lifecycle owner. Because it is
        // registered inside the effect, each run of the effect adds another observer.
        mutualFundMainViewModel.isInvestorSelectionForDeepDive.observe(
            lifecycleOwner
        ) { event ->
            val isChanged = event.contentIfNotHandled ?: false
            if (isChanged) {
                viewModel.getOrFetchCurrentAssetAllocation()
            }
        }
    }
    Box(modifier = Modifier
        .background(mf_background)
        .fillMaxSize()) {
        // While isLoading is true the whole list, chart and card alike, is replaced by one centred
        // spinner.
        if(isLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.Center),
                color = fi_theme_light_primary,
                strokeWidth = 2.dp
            )
        } else {
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                item {
                    // Only the chart item waits on isChartLoading. The card item below renders
                    // immediately from the current list.
                    if(isChartLoading) {
                        Box(modifier = Modifier.fillMaxWidth()) {
                            CircularProgressIndicator(
                                modifier = Modifier
                                    .size(30.dp)
                                    .align(Alignment.Center),
                                color = fi_theme_light_primary,
                                strokeWidth = 2.dp
                            )
                        }
                    } else {
                        LoadPieChart(assetAllocationList = assetAllocationList, redirectToSchemeSearchScreen = redirectToSchemeSearchScreen)
                    }
                }
                item {
                    LoadCurrentAllocationView(assetAllocationList, onSchemeListingRedirection)
                }
            }
        }
    }
}

@Composable
fun LoadCurrentAllocationView(
    assetAllocationList: List<PortfolioAllocation>,
    onSchemeListingRedirection: (Pair<Int, String>) -> Unit
) {
    // An empty list renders nothing at all, not even the spacer or sub-header.
    if (assetAllocationList.isNotEmpty()) {
        Spacer(modifier = Modifier.height(10.dp))
        SetSubHeader(text = stringResource(id = R.string.mf_current_asset_allocation))
        val uiAssetList = processUIModel(assetAllocationList)
        CustomAllocationCard(currentAssetValue = uiAssetList, onSchemeListingRedirection = onSchemeListingRedirection)
    }
}

@Composable
fun LoadPieChart(assetAllocationList: List<PortfolioAllocation>,
                 redirectToSchemeSearchScreen: () -> Unit) {
    val context = LocalContext.current
    // Rebuilt on every recomposition of this composable, since the result is not remembered.
    val dataChart = processUIModelForChart(assetAllocationList, context)
    PieChart(
        title = "Asset Allocation",
        dataList = dataChart,
        redirectToSchemeSearchScreen = redirectToSchemeSearchScreen
    )
}

/**
 * Maps one-to-one and keeps input order. The asset type becomes each card's header, and the other
 * figures pass through unchanged.
 */
fun processUIModel(currentAllocationList: List<PortfolioAllocation>): List<CustomPortfolioUIComponentModel> {
    return currentAllocationList.map {
        val current = it.current
        val invested = it.invested
        val profit = it.profit
        val absoluteReturn = it.absoluteReturn
        val xirr = it.xirr
        val assetClass = it.assetType
        val holdings = it.holdings
        CustomPortfolioUIComponentModel(
            header = assetClass,
            current = current,
            invested = invested,
            profit = profit,
            holdings = holdings,
            absoluteReturn = absoluteReturn,
            xirr = xirr
        )
    }
}

fun processUIModelForChart(equitySummary: List<PortfolioAllocation>, context: Context): List<PieChartUIModel> {
    return equitySummary.map {
        val current = it.current
        val holdings = it.holdings
        val assetClass = it.assetType
        // Built anew for each item from the same three localized strings, so every chart model
        // carries identical header labels.
        val headerInfoCard = HeaderInfoCard(
            type = context.getString(R.string.mf_asset_class),
            allocationType = context.getString(R.string.percentage_of_allocation),
            currentValue = context.getString(R.string.current_amount)
        )
        PieChartUIModel(
            header = assetClass,
            current = current,
            holdings = holdings,
            headerInfoCard = headerInfoCard
        )
    }
}
