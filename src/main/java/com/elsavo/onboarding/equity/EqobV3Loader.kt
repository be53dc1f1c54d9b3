/*
 * Fills a Compose state with the EQNomineeV3Enable flag. It reads the view model's local value
 * first and falls back to an API lookup.
 */
package com.elsavo.onboarding.equity

import androidx.compose.runtime.MutableState
import com.elsavo.onboarding.equity.viewModel.EQOBUserFlowViewModel

internal fun loadV3Flag(
    isV3Enabled: MutableState<Boolean?>,
    viewModel: EQOBUserFlowViewModel,
) {
    isV3Enabled.value = viewModel.isFeatureEnabled("EQNomineeV3Enable")
    // Flag not cached locally: fetch it from the API
    if (isV3Enabled.value == null) {
        // Until the callback delivers a result, the state stays null, so readers must handle the
        // unknown case.
        viewModel.isFeatureEnabledFromAPI(
            "EQNomineeV3Enable",
            EqobV3ToggleCallback(isV3Enabled)
        )
    }
}
