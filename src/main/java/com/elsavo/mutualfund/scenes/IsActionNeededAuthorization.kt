/*
 * Fetches authorizations for a ready-built MFAuthorizationRequest and holding profile through the
 * view model's repository, returning an MFSystematicPlanConfirmation or an MFNetworkError as
 * given.
 */
package com.elsavo.mutualfund.scenes

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.model.MFSystematicPlanConfirmation
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.request.MFAuthorizationRequest

internal class IsActionNeededAuthorization(
    private val viewModel: MutualFundMainViewModel,
    private val authorizationRequest: MFAuthorizationRequest,
    private val selectedHoldingProfile: String
) {
    suspend operator fun invoke(): MFResult<MFSystematicPlanConfirmation, MFNetworkError> {
        return viewModel.repository.getAuthorizations(
            authorizationRequest,
            selectedHoldingProfile
        )
    }
}
