/*
 * Two click callbacks, one for the NRI success screen and one for the RI success screen, each
 * starting equity registration for the current investor and then logging a button-click analytics
 * event. Both read loading and navigation flags shared with the screen and do nothing while either
 * flag is set, which ignores repeat taps during a request or a pending navigation. They differ in
 * the view model they call, the request arguments and the analytics names.
 */
package com.elsavo.onboarding.mf.success_screen

import androidx.compose.runtime.MutableState
import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.enumeration.FIProductNew
import com.elsavo.network.model.response.OBProductInvestorInfoRequest
import com.elsavo.onboarding.mf.viewmodel.NRIDocumentsDownloadCompletedViewModel
import com.elsavo.onboarding.mf.viewmodel.ONRIDocumentsDownloadViewModel

class InitiateEquityRegistrationAction(private val viewModel: NRIDocumentsDownloadCompletedViewModel,
    private val isLoading: MutableState<Boolean>, private val isNavigation: MutableState<Boolean>) : () -> Unit{
    override fun invoke() {
        if (!isLoading.value && !isNavigation.value) {
            viewModel.initiateEQRegistration(
                OBProductInvestorInfoRequest(
                    null,
                    viewModel.getInvestorId(),
                    FIProductNew.Equity,
                    false
                )
            )
            // The event is logged only after the registration call is made, so taps ignored by the
            // guard are not counted.
            MFAnalytics.logEventsForCleverTapAnalytics(CleverTapEventType.ButtonClickedEvent(
                buttonText = "open_your_demat_account", buttonName = "nri_open_demat_on",
                pageName = "nri_document_upload_success"))
        }
    }
}

class InitiateEquityRegistrationRIAction(
    val viewModel: ONRIDocumentsDownloadViewModel,
    val isLoading: MutableState<Boolean>,
    val isNavigation: MutableState<Boolean>,
    ) : () -> Unit {
    override fun invoke() {
        if (!isLoading.value && !isNavigation.value) {
            // Named arguments leave the other request fields at their constructor defaults,
            // whereas the NRI variant passes null and false explicitly.
            viewModel.initiateEQRegistration(
                OBProductInvestorInfoRequest(
                    investorId = viewModel.getInvestorId(),
                    product = FIProductNew.Equity

                )
            )
            MFAnalytics.logEventsForCleverTapAnalytics(
                event = CleverTapEventType.ButtonClickedEvent(
                    buttonText = "open_your_demat_account",
                    buttonName = "ri_open_demat_on",
                    pageName = "ri_on_success_screen"
                )
            )

        }
    }
}
