/*
 * Fetches the invested schemes of one holding profile through the view model's repository,
 * returning its MFResult, either the scheme list or an MFNetworkError, unchanged.
 */
package com.elsavo.mutualfund.scenes

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.model.MFInvestedScheme
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.request.MFInvestedSchemeRequest

internal class FetchInvestedSchemesInvestedScheme(
    private val viewModel: MutualFundMainViewModel,
    private val holdingProfileId: String
) {
    suspend operator fun invoke(): MFResult<List<MFInvestedScheme>, MFNetworkError> {
        return viewModel.repository.fetchInvestedSchemesLocalOrRemote(
            MFInvestedSchemeRequest(
                holdingProfileId
            )
        )
    }
}
