/*
 * Chooses the next onboarding screen from the fetched feature flags.
 */
package com.elsavo.onboarding.mf.panscreen

import com.elsavo.mutualfund.services.network.response.Features
import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.onboarding.mf.panscreen.panstates.PanUiCompleteState

internal fun PanEntryViewmodel.onFeatureResponse(pan: String, selectedResidentType: OBResidentType, data: Features) {
    val features = data.features
    // An empty feature list emits no event at all.
    if (features.isNotEmpty()) {
        // Only the first entry with this id counts; if it is missing or disabled, quick
        // registration gets the access token, PAN and resident type.
        val featuresList = features.firstOrNull { it.featureId == "onboarding_new" }
        if (featuresList != null && featuresList.enabled) {
            emitEvent(PanUiCompleteState.PanEntryPageEvent.NavigateToNextPage)
        } else {
            emitEvent(
                PanUiCompleteState.PanEntryPageEvent.NavigateToQuickReg(
                    repo.getAccessToken(),
                    pan,
                    selectedResidentType,
                ),
            )
        }
    }
}
