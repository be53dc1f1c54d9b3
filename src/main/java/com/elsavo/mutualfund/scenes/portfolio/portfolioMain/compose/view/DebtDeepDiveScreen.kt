/*
 * Renders a debt portfolio deep-dive screen in Jetpack Compose. DebtDeepDiveScreen gets a
 * DebtDeepDiveViewModel and hands it to DebtDeepDive. DebtDeepDive collects the view model's
 * observeData events into local state (loading flag, error message, portfolio summary) and starts
 * the first API call. A LiveData observer on MutualFundMainViewModel can start more fetches later.
 * Once loading is off, a LazyColumn shows a summary card, a credit-quality pie chart built by
 * processUIChartModel, and one card per scheme from DebtSchemeListCard.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.view

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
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
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.components.LoadCardDetails
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.components.SetSubHeader
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.viewModel.DebtDeepDiveViewModel
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.network.response.CreditQualityAllocation
import com.elsavo.mutualfund.services.network.response.CreditQualityAllocationDetails
import com.elsavo.mutualfund.services.network.response.DebtPortfolioSummary
import com.elsavo.mutualfund.utils.MFUtils
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.theme.darkGrey
import com.elsavo.theme.fi_milk_white_color
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.mf_background
import kotlinx.coroutines.launch

/**
 * Owns all screen state through remember, so the state survives recomposition but starts over
 * (loading true, summary null) each time this composable enters composition again.
 */
@Composable
fun DebtDeepDive(
    mutualFundMainViewModel: MutualFundMainViewModel,
    viewModel: DebtDeepDiveViewModel,
    redirectToSchemeSearchScreen: () -> Unit
) {
    val lifeCycleOwner = LocalLifecycleOwner.current
    var isLoading by remember { mutableStateOf(true) }
    val showErrorBottomSheetInfo = remember { mutableStateOf(false) }
    val errorMsg = remember { mutableStateOf("") }
    val debtValue = remember {
        mutableStateOf<DebtPortfolioSummary?>(null)
    }
    // The true key makes this run once per entry into composition. Collection gets its own
    // coroutine because collect suspends for as long as the flow keeps emitting, and a call placed
    // after it in the same coroutine would wait.
    LaunchedEffect(true) {
        launch {
            val resultEvent = viewModel.observeData
            resultEvent.collect {
                when (it) {
                    is ApiResultEvents.ShowProgressLoader -> {
                        // The spinner is driven only by these events. Since isLoading starts as
                        // true, the list stays hidden until a ShowProgressLoader event carries
                        // false.
                        isLoading = it.isLoading
                    }
                    is ApiResultEvents.SuccessWithDebtPortfolioData -> {
                        // Replacing the summary recomposes every list item below, because they all
                        // read debtValue.
                        debtValue.value = it.param1
                    }
                    is ApiResultEvents.ShowErrorObject -> {
                        // Raising the flag shows the error sheet on the next recomposition. Event
                        // types not matched above are ignored.
                        showErrorBottomSheetInfo.value = true
                        errorMsg.value = it.networkError.errorMessage()
                    }
                    else -> {}
                }
            }
        }
        launch {
            // Started after the collector is launched, so the events this call produces have a
            // subscriber.
            viewModel.doMakeDebtPortfolioAPICall()
        }
    }
    // Dismissing clears only the flag. errorMsg keeps its old text until the next error overwrites
    // it.
    if (showErrorBottomSheetInfo.value) {
        ShowErrorBottomSheet(errorMsg.value,
            onDismiss = {
                showErrorBottomSheetInfo.value = false
            })
    }
    // This observer is attached once while the screen is composed and removed when it leaves
    // composition. A refetch happens only when the unhandled content is true; a null result from
    // getContentIfNotHandled does nothing.
    DisposableEffect(lifeCycleOwner) {
        val observer = Observer<MFEvent<Boolean>> {
            it.getContentIfNotHandled()?.let { isInvester ->
                if (isInvester) {
                    viewModel.doMakeDebtPortfolioAPICall()
                }
            }
        }
        // Observing through the lifecycle owner means events are delivered only while that owner
        // is at least started. Keying the effect on lifeCycleOwner re-registers the observer if
        // the owner changes.
        mutualFundMainViewModel.isInvestorDebtDeepDive.observe(lifeCycleOwner, observer)
        onDispose { mutualFundMainViewModel.isInvestorDebtDeepDive.removeObserver(observer) }
    }

    Box(
        modifier = Modifier
            .background(mf_background)
            .fillMaxSize()
    ) {
        // Circular Progress Loader
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier
                    .size(30.dp)
                    .align(Alignment.Center),
                color = fi_theme_light_primary,
                strokeWidth = 2.dp
            )
        } else {
            // List
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                item {
                    // The summary section appears only when count converts to more than zero. For
                    // example, a count of 0, or a null count, hides both the header and the card.
                    if (debtValue.value != null && debtValue.value?.count != null && debtValue.value?.count!!.toInt() > 0) {
                        SetSubHeader(stringResource(R.string.mf_debt_portfolio_analysis))
                        Spacer(Modifier.height(10.dp))
                        LoadDebtAnalysisCard(
                            debtValue.value
                        )
                    }
                }
                item {
                    // A null summary or null allocations gives an empty list. The chart and its
                    // title are still composed in that case, unlike the other two sections.
                    var equitySummary = debtValue.value?.allocations ?: emptyList()
                    val chartData: List<PieChartUIModel> = processUIChartModel(equitySummary, LocalContext.current)
                    PieChart("Credit Quality Allocation", chartData, redirectToSchemeSearchScreen)
                }
                item {
                    // The scheme section is skipped when schemes is null or empty, so no header is
                    // shown without cards.
                    if(debtValue.value?.schemes != null && debtValue.value?.schemes?.isNotEmpty()!!) {
                        Spacer(Modifier.height(10.dp))
                        SetSubHeader(stringResource(R.string.mf_debt_scheme_analysis))
                        debtValue.value?.schemes?.let { schemes ->
                            DebtSchemeListCard(schemes)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Builds one chart model per allocation, keeping the input order. Every model gets the same three
 * header labels, read from resources through context. An empty input returns an empty list. For
 * example, two ratings give two models that differ only in name, amount and percentage.
 */
fun processUIChartModel(equitySummary: List<CreditQualityAllocation>, context: Context): List<PieChartUIModel> {
    val chartList = mutableListOf<PieChartUIModel>()
    for (category in equitySummary) {
        val currAmount = category.currentValue
        val percentage = category.percentageOfPortfolio
        val name = category.creditRating
        val cardDetails = HeaderInfoCard(context.getString(R.string.mf_ratings_title), context.getString(R.string.percentage_of_total_portfolio), context.getString(R.string.current_amount))
        chartList.add(PieChartUIModel(name, currAmount, percentage, cardDetails))
    }
    return chartList
}

@Composable
fun DebtDeepDiveScreen(
    mutualFundMainViewModel: MutualFundMainViewModel,
    redirectToSchemeSearchScreen: () -> Unit
) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so the same view
    // model and its state are reused across recompositions and configuration changes.
    val viewModel: DebtDeepDiveViewModel = viewModel()
    DebtDeepDive(mutualFundMainViewModel, viewModel, redirectToSchemeSearchScreen)
}

@Composable
fun DebtSchemeListCard(schemeData: List<CreditQualityAllocationDetails>) {
    // Emits one card per scheme in list order, and nothing for an empty list. All cards sit inside
    // a single LazyColumn item, so they are composed together rather than lazily one by one.
    for (schemes: CreditQualityAllocationDetails in schemeData) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 5.dp, bottom = 20.dp),
            shape = RoundedCornerShape(14.dp),
            colors = CardDefaults.cardColors(
                containerColor = fi_milk_white_color
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 2.dp,
            )
        ) {
            // The header shows the scheme name and AMC code; the Divider below separates it from
            // the figures.
            LoadSchemeHeaderCard(
                schemes.schemeName,
                schemes.amcCode
            )
            Divider(
                modifier = Modifier.padding(
                    top = 5.dp, bottom = 15.dp
                ),
                thickness = 0.5.dp,
                color = darkGrey
            )
            // Percentage of portfolio and AAA-equivalent share both pass through the shared
            // percentage formatter.
            LoadCardDetails(
                stringResource(R.string.mf_percentage_total_portfolio),
                stringResource(id = R.string.mf_percentage_aaa_equivalent),
                MFUtils.getPercentageFormatter(schemes.percentageOfPortfolio),
                MFUtils.getPercentageFormatter(schemes.equivalentOfAAA)
            )
            // Modified duration is shown as raw text, not through the percentage formatter. A null
            // value becomes an empty string.
            LoadCardDetails(
                stringResource(R.string.ytm),
                stringResource(R.string.mf_mod_duration),
                MFUtils.getPercentageFormatter(schemes.ytm),
                schemes.mod ?: ""
            )
        }
    }
}

@Composable
fun LoadDebtAnalysisCard(value: DebtPortfolioSummary?) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 20.dp),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(
            containerColor = fi_milk_white_color
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 2.dp,
        )
    ) {
        // Falls back to 0 when the summary is null.
        val mod = value?.count ?: 0
        Spacer(Modifier.height(15.dp))
        // Missing percentage fields send the literal "N/A" to the formatter instead of a number
        // string.
        LoadCardDetails(
            stringResource(R.string.mf_no_of_funds),
            stringResource(R.string.mf_percentage_total_portfolio),
            mod.toString(),
            MFUtils.getPercentageFormatter(value?.percentageOfPortfolio ?: "N/A")
        )
        LoadCardDetails(
            stringResource(R.string.mf_percentage_aaa_equivalent),
            stringResource(R.string.ytm),
            MFUtils.getPercentageFormatter(value?.equivalentOfAAA ?: "N/A"),
            MFUtils.getPercentageFormatter(value?.ytm ?: "N/A")
        )
        // The last row fills only its left column. Blank label and value strings leave the right
        // column empty.
        LoadCardDetails(
            stringResource(R.string.mf_mod_duration),
            "",
            value?.mod ?: "",
            ""
        )
    }

}
