/*
 * Shows a portfolio's equity style allocation: a loader, then an optional SEBI/ElsaVo style
 * toggle, a pie chart of the summary rows and a per-scheme allocation card.
 * EquityDeepDiveScreenView collects EquityDeepDiveViewModel's event flow into local Compose state
 * and starts the first fetch with the stored style. Toggle clicks and true events from
 * MutualFundMainViewModel.isInvestorDeepDive start more fetches with the chosen style.
 * processChartDataModel turns summary rows into chart slices, and CustomToggleView keeps its own
 * copy of the style flag and reports each flip to its caller.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.view

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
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
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.components.CustomToggle
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.components.SetSubHeader
import com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.viewModel.EquityDeepDiveViewModel
import com.elsavo.mutualfund.scenes.schemesearch.model.MFEvent
import com.elsavo.mutualfund.services.network.response.EquityPortfolioSummary
import com.elsavo.mutualfund.services.network.response.PortfolioEquity
import com.elsavo.network.model.ApiResultEvents
import com.elsavo.theme.fi_dark_black
import com.elsavo.theme.fi_theme_light_primary
import com.elsavo.theme.mf_background
import com.elsavo.theme.mf_light_black
import com.elsavo.theme.mfContentTextStyle
import kotlinx.coroutines.launch

@Composable
fun EquityDeepDiveScreen(mutualFundMainViewModel: MutualFundMainViewModel,redirectToSchemeSearchScreen: () -> Unit) {
    EquityDeepDiveScreenView(mutualFundMainViewModel,redirectToSchemeSearchScreen)
}

@Composable
fun EquityDeepDiveScreenView(mutualFundMainViewModel: MutualFundMainViewModel,redirectToSchemeSearchScreen: () -> Unit) {
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so it and its
    // stored style outlive recomposition and this composable's remembered state.
    val equityDeepDiveViewModel: EquityDeepDiveViewModel = viewModel()
    // Starts true, so the spinner shows from first composition until a ShowProgressLoader event
    // sets it false.
    var pageLoader by remember { mutableStateOf(true) }
    var showErrorBottomSheet by remember { mutableStateOf(false) }
    // Stays null until a success event arrives; the null-safe reads below then treat summary and
    // schemes as empty.
    var portfolioEquity by remember { mutableStateOf<PortfolioEquity?>(null) }
    var errorDescription by remember { mutableStateOf("") }
    val uiLifecycleOwner = LocalLifecycleOwner.current
    // Read when the screen enters composition and set again by each toggle click, so the fetches
    // and the toggle composed again after the loader use the style the user picked.
    var isSEBIStyle by remember { mutableStateOf(equityDeepDiveViewModel.isSEBIStyleToggleState) }
    // Keyed on Unit, so this runs once each time the screen enters composition. collect suspends
    // for as long as the flow lasts, so the fetch needs its own launch or it would never start.
    LaunchedEffect(Unit) {
        launch {
            equityDeepDiveViewModel.observeData.collect {
                when (it) {
                    is ApiResultEvents.ShowProgressLoader -> {
                        pageLoader = it.isLoading
                    }
                    is ApiResultEvents.ShowErrorObject -> {
                        showErrorBottomSheet = true
                        // Dismissing the sheet only hides it; the stored description is replaced
                        // by the next error.
                        errorDescription = it.networkError.errorMessage()
                    }
                    is ApiResultEvents.SuccessWithPortfolioEquityAllocation -> {
                        // Replaces the whole model, so the toggle, chart and scheme card all
                        // recompose from the new response.
                        portfolioEquity = it.param1
                    }
                    else ->{}
                }
            }
        }
        launch {
            equityDeepDiveViewModel.fetchEquityAssetAllocation(isSEBIStyle)
        }
    }

    if(showErrorBottomSheet){
        ShowErrorBottomSheet(errorDescription){
            showErrorBottomSheet = false
        }
    }

    // Registered once while the screen is composed and removed when it leaves composition.
    DisposableEffect(uiLifecycleOwner) {
        val observer = Observer<MFEvent<Boolean>> {
            // Only a true value triggers a refetch, and it uses the current style. Null or false is
            // ignored.
            if (it.contentIfNotHandled == true) {
                equityDeepDiveViewModel.fetchEquityAssetAllocation(isSEBIStyle)
            }
        }
        // Tied to the lifecycle owner, so LiveData delivers values only while that owner is at
        // least STARTED.
        mutualFundMainViewModel.isInvestorDeepDive.observe(uiLifecycleOwner, observer)
        onDispose { mutualFundMainViewModel.isInvestorDeepDive.removeObserver(observer) }
    }

    val context = LocalContext.current
    Box(
        modifier = Modifier
            .background(mf_background)
            .fillMaxSize()
    ) {
        if(pageLoader){
            CircularProgressIndicator(
                modifier = Modifier.size(30.dp).align(Alignment.Center),
                color = fi_theme_light_primary,
                strokeWidth = 2.dp)
        }else{

            Column(verticalArrangement = Arrangement.Top) {
                // The toggle appears only when the summary has rows. If a fetch for one style
                // returns no rows, the toggle disappears and the user cannot switch back from this
                // screen.
                if(!portfolioEquity?.summary.isNullOrEmpty()){
                    Spacer(modifier = Modifier.height(5.dp))
                    // CustomToggleView remembers only the first state it receives. It picks up
                    // later changes to isSEBIStyle only when it enters composition again, for
                    // example after the loader hides it.
                    CustomToggleView(
                        state = isSEBIStyle, onClick = {
                            isSEBIStyle = it
                            equityDeepDiveViewModel.updateIsSEBIStyle(it)
                            // Call API using updated style instantly
                            equityDeepDiveViewModel.fetchEquityAssetAllocation(it)
                        })
                }
                LazyColumn(modifier = Modifier.padding(top = 25.dp).wrapContentSize()){
                    item{
                        // The chart item is always composed. With no data it gets an empty slice
                        // list rather than being skipped.
                        val list = processChartDataModel( portfolioEquity?.summary ?: emptyList(),context)
                        // The title is a literal rather than a string resource. The chart's
                        // callback opens scheme search.
                        PieChart("Equity Style Allocation",list) { redirectToSchemeSearchScreen() }
                    }

                    item{
                        // Checked inside the item, so an empty or null scheme list leaves an empty
                        // item instead of a sub-header with no cards.
                        if(!portfolioEquity?.schemes.isNullOrEmpty()){
                            Spacer(modifier = Modifier.height(10.dp))
                            SetSubHeader(text = stringResource(R.string.mf_detailed_portfolio_allocation))
                            EquityAllocationCard(portfolioEquity?.schemes ?: emptyList())
                        }
                    }
                }
            }
        }
    }

}

/**
 * Produces one slice per summary row, in the same order. An empty input gives an empty list. All
 * three header labels are the same for every slice, but they are looked up from resources again
 * for each row.
 */
fun processChartDataModel(
    equitySummary: List<EquityPortfolioSummary>,
    context: Context
): List<PieChartUIModel> {
    return equitySummary.map {
        PieChartUIModel(
            header = it.styleName,
            current = it.currentValue,
            holdings = it.percentageOfPortfolio,
            headerInfoCard = HeaderInfoCard(
                type = context.getString(R.string.investment_style),
                allocationType = context.getString(R.string.percentage_of_total_portfolio),
                currentValue = context.getString(R.string.current_amount)
            )
        )
    }
}

@Composable
fun CustomToggleView(
    state : Boolean,
    onClick: (Boolean) -> Unit
) {
    // Not keyed on state, so a changed state from the caller does not reset this flag while the
    // toggle stays composed.
    var internalIsSEBIStyle by remember { mutableStateOf(state) }
    val context = LocalContext.current

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label for the active style is drawn in fi_dark_black and the other in
        // mf_light_black. The two Text calls below swap these colours.
        Text(
            text = context.getString(R.string.sebi_style),
            modifier = Modifier.padding(end = 5.dp),
            style = mfContentTextStyle.copy(
                color = if (internalIsSEBIStyle) fi_dark_black else mf_light_black
            )
        )

        // selected is the inverse of the SEBI flag, so a selected toggle means the ElsaVo
        // style. The local flag flips before onClick, so the caller gets the new style.
        CustomToggle(isChecked = !internalIsSEBIStyle){
            internalIsSEBIStyle = !internalIsSEBIStyle
            onClick.invoke(internalIsSEBIStyle)
        }

        // Uses the reverse colour choice to the SEBI label, so exactly one label is dark at any
        // time.
        Text(
            text = context.getString(R.string.elsavo_style),
            modifier = Modifier.padding(start = 5.dp),
            style = mfContentTextStyle.copy(
                color = if (internalIsSEBIStyle) mf_light_black else fi_dark_black
            )
        )
    }
}
