package com.elsavo.onboarding

import androidx.compose.runtime.MutableState
import com.elsavo.onboarding.mf.viewmodel.FormViewModel

internal class RedirectToAddressScreenNew(
    private val viewModel: FormViewModel,
    private val remSelectedData: MutableState<String>,
) : (Boolean) -> Unit {
    override fun invoke(_backButtonVisible: Boolean) {
        redirectToAddressScreenNew(viewModel)
        // Set only after redirectToAddressScreenNew has been called, so the selected key changes
        // after navigation is requested.
        remSelectedData.value = "riAddressScreen"
    }
}
