/*
 * Collects auto PAN fetch events and acts only on LeavePanToProceed, so every other event has no
 * effect. On that event it marks the PanSearch block complete and advances the form. It then sends
 * a registration event, a profile update and a PAN-submitted event to analytics.
 */
package com.elsavo.onboarding.mf.panscreen.autopanfetch

import org.json.JSONObject
import androidx.compose.runtime.State

import com.elsavo.analytics.clevertap.CleverTapEventType
import com.elsavo.mutualfund.utils.MFAnalytics
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.onboarding.mf.panscreen.panstates.PanAutoFetchStates
import com.elsavo.onboarding.mf.viewmodel.FormViewModel

import kotlinx.coroutines.flow.FlowCollector

internal class AutoPanFetchSuccessCollector(
    private val formViewModel: FormViewModel,
    private val autoPanFetchViewmodel: AutoPanFetchViewmodel,
    private val panAutoFetchUiState: State<PanAutoFetchStates.PanAutoFetchCompleteUIState>
) : FlowCollector<PanAutoFetchStates.PanAutoFetchEvent> {
    override suspend fun emit(value: PanAutoFetchStates.PanAutoFetchEvent) {
        if (value is PanAutoFetchStates.PanAutoFetchEvent.LeavePanToProceed) {
            MFAnalytics.logEventsForAnalytics("user_registered")
            formViewModel.updateProfileBlockComplete(obBlockName = OBBlockName.PanSearch)
            formViewModel.onNextPressed()

            MFAnalytics.logEventsForCleverTapAnalytics(
                event = CleverTapEventType.ProfileUpdate(
                    name = autoPanFetchViewmodel.getInvestorName(),
                    panNumber = panAutoFetchUiState.value.panDetail.maskedPan
                )
            )

            // This Singular event is sent with no properties.
            MFAnalytics.logEventsForSingularEventAnalytics("reguser_pan_submitted", JSONObject())
        }
    }
}
