package com.elsavo.onboarding

import androidx.compose.runtime.MutableState
import com.elsavo.network.model.enumeration.OBBlockName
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

/**
 * Moves the form to the Address block's screen; nothing changes when the flow has none.
 */
internal fun redirectToAddressScreenNew(viewModel: FormViewModel) {
    val index = viewModel.getCurrentScreenIndex(OBBlockName.Address)
    if (index != -1) viewModel.changeQuestion(index)
}
