package com.elsavo.onboarding.mf.fewMoreScreens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.fiadvisor.R
import com.elsavo.accountaggregator.dashboard.ui.component.ComponentDispatcher
import com.elsavo.commonComponents.findActivity
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel
import com.elsavo.onboarding.mf.viewmodel.FewMoreViewModel
import com.elsavo.onboarding.mf.viewmodel.FormViewModel

// FATCA / tax details onboarding step. Resolves the view models, tracks the screen,
// loads the lookup and FATCA data, and hands rendering to FewMoreScreenUI.
@Composable
fun FewMoreScreen(
    selectedFIProduct: FIProductNew,
    showBackBottomSheet: (Boolean) -> Unit,
    showLogOutConfirmBottomSheet: (Boolean) -> Unit,
    updateProgressBarPercent: (percent: Float) -> Unit
) {
    val context = LocalContext.current

    // These view models persist across recompositions of this screen.
    val fewMoreViewModel = hiltViewModel<FewMoreViewModel>()
    val mfFormViewModel = hiltViewModel<FormViewModel>()
    val eqOBUserFlowViewModel = hiltViewModel<EQOBUserFlowViewModel>()

    // Routes "next" to the flow of the selected product.
    val onNextPressed: () -> Unit = {
        if (selectedFIProduct == FIProductNew.Equity) {
            eqOBUserFlowViewModel.onNextPressed()
        } else {
            // Any product other than Equity, including new enum values, advances the mutual fund
            // form.
            mfFormViewModel.onNextPressed()
        }
    }

    // Screen tracking, once per composition entry.
    LaunchedEffect(Unit) {
        // Equity gets its own screen name. Every other product uses the mutual fund page name plus
        // a CleverTap page view.
        if (selectedFIProduct == FIProductNew.Equity) {
            MFAnalytics.trackScreen(context.findActivity(), context.getString(R.string.onboarding_equity_fatca))
        } else {
            MFAnalytics.trackScreen(
                context.findActivity(),
                context.getString(R.string.onboarding_few_more_screens_page)
            )
            ComponentDispatcher.logPageViewToCleverTap("fatca_submit_landing")
        }
    }

    // Initial data load: tax identification lookup and existing FATCA info.
    LaunchedEffect(true) {
        // The constant key means this load runs once on entry and is not repeated on
        // recomposition.
        fewMoreViewModel.fetchCountryLookup(
            lookupTypes = listOf(
                "TaxIdentificationType"
            )
        )
        // Sets the progress bar to full (1.0f) once per entry. Because this follows the lookup
        // call in the same coroutine, it waits if that call suspends.
        updateProgressBarPercent(1.0f)
        fewMoreViewModel.getFatcaInfo(fewMoreViewModel.getInvestorID(), selectedFIProduct)
    }

    FewMoreScreenUI(
        selectedFIProduct = selectedFIProduct,
        showBackBottomSheet = showBackBottomSheet,
        showLogoutBottomSheet = showLogOutConfirmBottomSheet,
        fewMoreViewModel = fewMoreViewModel,
        mfFormViewModel = mfFormViewModel,
        eqOBUserFlowViewModel = eqOBUserFlowViewModel,
        onNextPressed = onNextPressed
    )
}
