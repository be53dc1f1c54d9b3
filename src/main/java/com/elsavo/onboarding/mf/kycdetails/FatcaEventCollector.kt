/*
 * Collects FATCA result events from a flow and applies each one to Compose UI state: it sets the
 * progress flag, shows a snackbar, fills the father's and mother's name fields from returned KYC
 * data, or handles a redirect. The progress flag, navigation flag and snackbar host are shared
 * with the caller, which reads them to drive the screen. On a redirect whose route is FATCA, the
 * selected product decides whether the KYC block is marked complete before the profile status is
 * refreshed.
 */
package com.elsavo.onboarding.mf.kycdetails

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import com.elsavo.formvalidation.FormTextValidators
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.onboarding.mf.viewmodel.FormViewModel

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class FatcaEventCollector(
    private val snackBarHostState: SnackbarHostState,
    private val isNavigation: MutableState<Boolean>,
    private val selectedFIProduct: FIProductNew,
    private val formViewModel: FormViewModel,
    private val profileStatusRefresh: () -> Unit,
    private val showProgressState: MutableState<Boolean>,
    private val fathersNameState: FormTextValidators,
    private val mothersNameState: FormTextValidators
) : FlowCollector<FatcaApiResultEvents> {

    override suspend fun emit(fatcaEvent: FatcaApiResultEvents) {
        when (fatcaEvent) {
            is FatcaApiResultEvents.ShowSnackBar -> {
                showProgressState.value = false
                // showSnackbar suspends until this short, actionless snackbar is dismissed or
                // times out, so emit does not return and the next event waits until then.
                snackBarHostState.showSnackbar(fatcaEvent.message, null, false, SnackbarDuration.Short)
            }

            is FatcaApiResultEvents.RedirectToAnotherScreen -> {
                // Set before the route is handled, so the flag is true during that work and during
                // the delay in the finally block.
                isNavigation.value = true
                showProgressState.value = false
                try {
                    // Routes other than FATCA only change the two flags. For FATCA, Equity just
                    // refreshes the status and any other product does nothing.
                    if (fatcaEvent.route == "FATCA") {
                        when (selectedFIProduct) {
                            FIProductNew.MutualFund -> {
                                with(formViewModel) {
                                    updateProfileBlockComplete(OBBlockName.Kyc)
                                }
                                profileStatusRefresh()
                            }

                            FIProductNew.Equity -> {
                                profileStatusRefresh()
                            }

                            else -> {

                            }
                        }
                    }
                } finally {
                    // Runs whether or not the branch throws, so the flag is cleared only after a
                    // further one second.
                    delay(1000)
                    isNavigation.value = false
                }

            }

            is FatcaApiResultEvents.SupplyDataToFatcaPage -> {
                showProgressState.value = false
                with(fatcaEvent) {
                    // Each name is applied only when both kycData and that name are non-null, so a
                    // missing value leaves the field as it was.
                    kycData?.fatherName?.let { fathersNameState.change(it) }
                    kycData?.motherName?.let { mothersNameState.change(it) }
                }
            }

            is FatcaApiResultEvents.ShowProgressLoader -> {
                // The only branch that can turn the progress flag on. Every other branch sets it
                // to false.
                showProgressState.value = fatcaEvent.isLoading
            }
        }
    }
}
