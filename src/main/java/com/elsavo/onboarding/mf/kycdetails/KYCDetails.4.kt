package com.elsavo.onboarding.mf.kycdetails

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
import com.elsavo.onboarding.mf.viewmodel.FormViewModel
import com.elsavo.onboarding.mf.viewmodel.KYCViewModel

@Composable
fun KYCDetails(
    selectedFIProduct: FIProductNew,
    showBackBottomSheet: (value: Boolean) -> Unit,
    profileStatusRefresh: () -> Unit,
    showLogOutConfirmBottomSheet: (value: Boolean) -> Unit,
) {

    // The apply block runs on every recomposition, so the view model's product type follows
    // selectedFIProduct even after the same instance is reused.
    val kycViewModel: KYCViewModel = hiltViewModel<KYCViewModel>().apply {
        updateCurrentProductType(selectedFIProduct)
    }

    val formViewModel: FormViewModel = hiltViewModel<FormViewModel>()

    val eqUserFlowViewModel: EQOBUserFlowViewModel = hiltViewModel<EQOBUserFlowViewModel>()

    val context = LocalContext.current

    // Keyed on Unit, this runs once per entry into composition; a later change of
    // selectedFIProduct does not repeat the tracking or the lookup fetch.
    LaunchedEffect(key1 = Unit) {
        if (selectedFIProduct == FIProductNew.Equity) {
            MFAnalytics.trackScreen(context = context.findActivity(),
                context.getString(R.string.onboarding_equity_kyc))
        } else {
            MFAnalytics.trackScreen(context = context.findActivity(),
                context.getString(R.string.onboarding_kyc_details_page))
            ComponentDispatcher.logPageView("kyc_submit_landing")

            formViewModel.fetchLookupData()
        }
    }

    FetchKYCData(kycViewModel)

    KYCDetailScreen(
        showBackBottomSheet = showBackBottomSheet,
        showLogOutConfirmBottomSheet = showLogOutConfirmBottomSheet,
        kycViewModel = kycViewModel,
        formViewModel = formViewModel,
        eqUserFlowViewModel = eqUserFlowViewModel,
        productType = selectedFIProduct,
        profileStatusRefresh = profileStatusRefresh,
        kycStatusRefresh = {
            if (selectedFIProduct == FIProductNew.Equity) {
                // Equity moves to the next step instead of reloading profile status.
                eqUserFlowViewModel.onNextPressed()
            } else {
                // Every non-Equity product reloads profile status as MutualFund, whatever its own
                // value.
                formViewModel.fetchProfileStatusAPI(
                    formViewModel.fiAccessToken(), formViewModel.investorId,
                    FIProductNew.MutualFund.value, callback = profileStatusCallback(formViewModel)
                )
            }
        })
}
