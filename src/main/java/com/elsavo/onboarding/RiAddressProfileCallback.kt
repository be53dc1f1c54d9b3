/*
 * When a profile-status result comes in, switches the form to the Address block's screen and then
 * sets the shared selection to "riAddressScreen".
 */
package com.elsavo.onboarding

import androidx.compose.runtime.MutableState
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.onboarding.mf.viewmodel.FormViewModel

internal class RiAddressProfileCallback(
    private val viewModel: FormViewModel,
    private val remSelectedData: MutableState<String>,
) : (ProfileStatusData) -> Unit {
    override fun invoke(_statusData: ProfileStatusData) {
        val index = viewModel.getCurrentScreenIndex(OBBlockName(OBBlockName.Address.value))
        // If the index is -1, both updates are skipped.
        if (index != -1) {
            viewModel.changeQuestion(index)
            remSelectedData.value = "riAddressScreen"
        }
    }
}
