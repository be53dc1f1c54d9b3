package com.elsavo.onboarding

import androidx.compose.runtime.MutableState
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.response.ProfileStatusData
import com.elsavo.onboarding.mf.viewmodel.FormViewModel

/**
 * Runs once a fresh profile status has arrived: opens the Address block's screen with the
 * resident address form, as the other address callbacks of this flow do. With index -1 nothing
 * changes.
 */
internal class ProfileStatusCallback(
    private val viewModel: FormViewModel,
    private val remSelectedData: MutableState<String?>,
) : (ProfileStatusData) -> Unit {
    override fun invoke(_statusData: ProfileStatusData) {
        val index = viewModel.getCurrentScreenIndex(OBBlockName.Address)
        if (index != -1) {
            viewModel.changeQuestion(index)
            remSelectedData.value = "riAddressScreen"
        }
    }
}
