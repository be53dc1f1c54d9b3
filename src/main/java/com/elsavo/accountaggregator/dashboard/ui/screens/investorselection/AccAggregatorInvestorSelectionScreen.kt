/*
 * Shows the investor-picking step of account aggregation, or skips it. The screen entry renders
 * content only when the current back-stack route is "wealth_investor_selection". The view then
 * asks the view model whether there is a single investor. If so, it navigates straight to the web
 * view. Otherwise it lists the filtered investors, and a tap stores the chosen profile's first
 * investor ID in the view model before navigating.
 */
package com.elsavo.accountaggregator.dashboard.ui.screens.investorselection

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController

import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.theme.interRegular15sp
import com.elsavo.accountaggregator.dashboard.ui.component.InvestorSelectionComponent
import com.elsavo.accountaggregator.dashboard.ui.screens.investorselection.viewmodel.AccAggInvestorSelectionViewmodel
import com.elsavo.mutualfund.services.model.MFHoldingProfile

@Composable
fun AccAggregatorInvestorSelection(
    viewModel: AccAggInvestorSelectionViewmodel,
    navigateToWebViewScreen: () -> Unit
) {
    // The call is wrapped in a new lambda, which behaves the same as passing
    // navigateToWebViewScreen directly.
    InvestorSelectionView(viewModel, navigateToWebViewScreen = { navigateToWebViewScreen() })
}

@Composable
fun AccAggregatorInvestorSelectionScreen(
    navController: NavHostController,
    viewModel: AccAggInvestorSelectionViewmodel,
    navigateToWebViewScreen: () -> Unit
) {
    val backStackEntry = navController.currentBackStackEntry
    // Any other route, or a null back-stack entry, renders nothing, since the when has no else
    // branch.
    when (backStackEntry?.destination?.route) {
        "wealth_investor_selection" -> AccAggregatorInvestorSelection(viewModel, navigateToWebViewScreen)
    }
}

@Composable
fun InvestorSelection(
    investorList: List<MFHoldingProfile>,
    onInvestorSelected: (MFHoldingProfile) -> Unit,
) {
    // Start padding of 24 with an x offset of -10 leaves the content a net 14 dp in from the start
    // edge, and top padding of 190 pushes it down before vertical centring.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White)
            .padding(start = 24.dp, top = 190.dp)
            .offset(x = (-10).dp, y = 0.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_account_investor),
            contentDescription = "advisor description icon",
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )

        Text(
            text = stringResource(R.string.acc_agg_investor_Selection_content),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp, bottom = 22.dp)
                .align(Alignment.CenterHorizontally),
            textAlign = TextAlign.Center,
            style = interRegular15sp.copy(fontSize = 17.sp)
        )

        // The selected profile is passed straight through, so this composable keeps no selection
        // state of its own.
        InvestorSelectionComponent(investorList, onSelect = { mfHoldingProfile ->
            onInvestorSelected(mfHoldingProfile)
        })
    }
}

@Composable
fun InvestorSelectionView(
    viewModel: AccAggInvestorSelectionViewmodel,
    navigateToWebViewScreen: () -> Unit
) {
    // With a single investor no list is shown, and navigation is called once from a launched effect
    // rather than from a click.
    if (viewModel.checkIsSingleInvestor()) {
        // Keying on Unit runs the navigation once when the effect enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            navigateToWebViewScreen()
        }
    } else {
        // A null list from the view model becomes an empty list, so the selector then shows no
        // investors.
        InvestorSelection(viewModel.getFilteredInvestorsList().orEmpty()) {
            // A profile with no investors yields an empty-string ID, which is still stored, and
            // the store always happens before navigateToWebViewScreen is called.
            val updatedValue = it.investors.firstOrNull()?.investorId ?: ""
            viewModel.updateSelectedInvestorID(updatedValue)
            navigateToWebViewScreen()
        }
    }
}
