package com.elsavo.onboarding

import androidx.compose.runtime.MutableState

import com.elsavo.onboarding.mf.viewmodel.FormViewModel

internal fun loadNomineeV3Flag(
    isV3Enabled: MutableState<Boolean?>,
    viewModel: FormViewModel
) {
    // Null means the flag is not yet known, and it stays null until the API callback sets it.
    isV3Enabled.value = viewModel.isFeatureEnabled("MFNomineeV3Enable")
    // Not cached locally yet: ask the API for the flag
    if (isV3Enabled.value == null) {
        viewModel.isFeatureEnabledFromAPI("MFNomineeV3Enable", NomineeV3FlagSetter(isV3Enabled))
    }
}
