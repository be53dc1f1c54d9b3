/*
 * Fetches current SIP data for one holding profile through the view model's repository and passes
 * its MFResult back unchanged; invoke must run inside a coroutine.
 */
package com.elsavo.mutualfund.scenes

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.model.MFCurrentSIP
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.request.MFCurrentSIPRequest

internal class FetchCurrentSipsCurrentSip(
    private val viewModel: MutualFundMainViewModel,
    private val holdingProfileId: String,
) {
    suspend operator fun invoke(): MFResult<MFCurrentSIP, MFNetworkError> {
        return viewModel.repository.fetchIndividualCurrentSipsLocalOrRemote(
            MFCurrentSIPRequest(viewModel.getAllHoldingProfileID()),
            holdingProfileId
        )
    }
}
