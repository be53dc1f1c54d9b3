/*
 * Completion callback for address verification. It records the Address block as completed for the
 * mutual fund product in the profile status, then stores the given screen type in the shared
 * selected-data state.
 */
package com.elsavo.onboarding

import androidx.compose.runtime.MutableState

import com.elsavo.mutualfund.services.model.enumeration.FIProduct
import com.elsavo.network.model.enumeration.OBBlockName
import com.elsavo.network.model.enumeration.OBStatusType
import com.elsavo.network.model.response.OBProfileStatus
import com.elsavo.network.model.response.StatusData
import com.elsavo.onboarding.mf.viewmodel.FormViewModel

private class AddressVerificationCompleteHandler(
    private val viewModel: FormViewModel,
    private val remSelectedDataDelegate: MutableState<String>
) : ((String) -> Unit) {
    override fun invoke(screenType: String) {
        // The status is built on the client, which is why isFromApi is false, and it is inserted
        // with Review as the first argument.
        viewModel.insertProfileStatusBlock(
            OBBlockName.Review, OBProfileStatus(
                status = OBStatusType.Completed,
                blockName = OBBlockName.Address,
                product = FIProduct.MutualFund,
                data = StatusData("addressVerification"),
                isFromApi = false
            )
        )
        remSelectedDataDelegate.value = screenType
    }
}
