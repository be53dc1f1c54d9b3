/*
 * Calls the repository's getRecommendedSchemeSearchFormCache for the selected holding profile and
 * drops whatever it returns, so invoke yields Unit and runs only for the call's effect.
 */
package com.elsavo.mutualfund.scenes

import com.elsavo.mutualfund.services.model.MFHoldingProfile
import com.elsavo.mutualfund.services.network.request.MFSchemeSearchFormRequest

internal class FetchRecommendedSchemeForms(
    private val selectedHoldingProfile: MFHoldingProfile,
    private val viewModel: MutualFundMainViewModel,
) {
    suspend operator fun invoke() {
        viewModel.repository.getRecommendedSchemeSearchFormCache(
            MFSchemeSearchFormRequest(
                selectedHoldingProfile.country,
                selectedHoldingProfile.type,
                true
            ),
            selectedHoldingProfile.holdingProfileId
        )
    }
}
