/*
 * Shows a user's portfolio split as a pie chart plus a detailed allocation card, loading the data
 * through PortfolioAssetWiseViewModel. Events from the view model's observeData flow drive four
 * pieces of Compose state: loading flag, asset list, error flag and error text. A flag on the
 * shared MutualFundMainViewModel can ask for a reload, which calls the same fetch again. Both UI
 * sections are built from one PortfolioWiseAsset list, which the two mapper functions below
 * convert into chart and card models.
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
import androidx.compose.runtime.DisposableEffect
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
import androidx.lifecycle.Observer
import androidx.lifecycle.viewmodel.compose.viewModel
import com.fiadvisor.R
import com.elsavo.commonComponents.ShowErrorBottomSheet
import com.elsavo.mutualfund.scenes.MutualFundMainViewModel
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.components.SetSubHeader
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.viewModel.PortfolioAssetWiseViewModel
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.network.response.PortfolioWiseAsset
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.mf_background
import kotlinx.coroutines.launch

@Composable
fun PortfolioWiseScreen(
  mutualFundMainViewModel: MutualFundMainViewModel,
  onPortfolioTypeListingRedirection: ((Pair<Int, String>) -> Unit),
  redirectToSchemeSearchScreen: (() -> Unit)
) {
    // viewModel() returns the instance held by the current ViewModelStoreOwner, so recomposition
    // reuses it rather than creating a fresh one.
    val myViewModel: PortfolioAssetWiseViewModel = viewModel()
    // Starts true, so the spinner shows until a ShowProgressLoader event sets it to false; if that
    // event never comes, the list is never shown.
    var isLoading by remember { mutableStateOf(true) }
    var portfolioAssetData by remember {
        mutableStateOf<List<PortfolioWiseAsset>>(emptyList())
    }
    var isErrorBottomSheetVisible by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf("") }

    // The lifecycle owner is the DisposableEffect key, so a new owner removes the old observer and
    // registers it again.
    val owner = LocalLifecycleOwner.current

    // Collect view model events and load the allocation once
    LaunchedEffect(true) {
        // Collecting in its own child coroutine stops the endless collect from blocking the fetch
        // launched next; both children are cancelled when the screen leaves composition.
        launch {
            myViewModel.observeData.collect { event ->
                when (event) {
                    is ApiResultEvents.ShowProgressLoader -> {
                        isLoading = event.isLoading
                    }

                    is ApiResultEvents.SuccessWithPortfolioAssetAllocation -> {
                        // A null payload becomes an empty list, so the chart gets no slices and
                        // the detailed section below is skipped.
                        portfolioAssetData = event.param1 ?: emptyList()
                    }

                    is ApiResultEvents.ShowErrorObject -> {
                        isErrorBottomSheetVisible = true
                        // The flag and the text are set together, so the sheet shown below always
                        // has this message.
                        errorMessage = event.networkError.errorMessage()
                    }

                    else -> {}
                }
            }
        }

        launch {
            myViewModel.fetchPortfolioAssetAllocation()
        }
    }

    if (isErrorBottomSheetVisible) {
        // Dismissing only clears the flag; errorMessage keeps its text until the next error
        // replaces it.
        ShowErrorBottomSheet(errorMessage) { isErrorBottomSheetVisible = false }
    }

    // contentIfNotHandled hands out each event once, so only a fresh true triggers a refetch.
    // False or already-consumed events do nothing. The observer is registered once while the
    // screen is composed and removed when it leaves composition.
    DisposableEffect(owner) {
        val observer = Observer<MFEvent<Boolean>> { event ->
            event.contentIfNotHandled?.let { canCallAPI ->
                if (canCallAPI) {
                    myViewModel.fetchPortfolioAssetAllocation()
                }
            }
        }
        // LiveData sends values to this observer only while the owner is at least STARTED.
        mutualFundMainViewModel.isInvestorGoalWise.observe(owner, observer)
        onDispose { mutualFundMainViewModel.isInvestorGoalWise.removeObserver(observer) }
    }

    Box(
        modifier = Modifier
            .background(mf_background)
            .fillMaxSize()
    ) {
        // The spinner and the list never appear together: while loading, the whole list is left
        // out of composition.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(30.dp).align(Alignment.Center),
                color = fi_theme_light_primary,
                strokeWidth = 2.dp
            )
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
            ) {
                item {
                    // The chart is always emitted, even for an empty list, and its title is a
                    // fixed literal, not a string resource.
                    PieChart(
                        title = "Portfolio Allocation",
                        dataList = processUIModelForCharts(
                            portfolioAssetData,
                            LocalContext.current
                        ),
                        redirectToSchemeSearchScreen = {
                            redirectToSchemeSearchScreen()
                        }
                    )
                }

                item {
                    // The subheader and card appear only when there is at least one asset.
                    if (portfolioAssetData.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(10.dp))
                        SetSubHeader(stringResource(R.string.mf_detailed_portfolio_allocation))
                        CustomAllocationCard(
                            currentAssetValue = processUIModel(portfolioAssetData),
                            onSchemeListingRedirection = {
                                onPortfolioTypeListingRedirection(it)
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Maps each asset one-to-one into a card row, keeping the order; an empty input gives an empty
 * output.
 */
fun processUIModel(currentAllocationList: List<PortfolioWiseAsset>): List<CustomPortfolioUIComponentModel> {
  return currentAllocationList.map {
        CustomPortfolioUIComponentModel(
            header = it.portfolioName,
            current = it.current,
            invested = it.invested,
            profit = it.profit,
            holdings = it.holdings,
            absoluteReturn = it.absoluteReturn,
            xirr = it.xirr
        )
    }
}

/**
 * Builds one chart entry per asset in input order. Every entry gets its own HeaderInfoCard holding
 * the same three strings, resolved through the given context so they follow its locale. For two
 * assets, three strings are looked up for each, six lookups in all.
 */
fun processUIModelForCharts(
    equitySummary: List<PortfolioWiseAsset>,
    context: Context
): List<PieChartUIModel> {

  return equitySummary.map { item ->
        PieChartUIModel(
            header = item.portfolioName,
            current = item.current,
            holdings = item.holdings,
            headerInfoCard = HeaderInfoCard(
                type = context.getString(R.string.goal),
                allocationType = context.getString(R.string.percentage_of_allocation),
                currentValue = context.getString(R.string.current_amount)
            )
        )
    }
}
