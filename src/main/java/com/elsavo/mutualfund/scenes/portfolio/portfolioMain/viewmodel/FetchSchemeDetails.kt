/*
 * Passes a ready-built scheme detail request straight to the repository and returns its result,
 * either the scheme content response or a network error, without change.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.viewmodel

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.request.MFSchemeDetailRequest
import com.elsavo.mutualfund.services.network.response.MFSchemeSearchContentResponse

public suspend fun MFPortfolioViewModel.fetchSchemeDetails(mfSchemeDetailRequest: MFSchemeDetailRequest): MFResult<MFSchemeSearchContentResponse, MFNetworkError> {
    return repository.fetchSchemeDetail(mfSchemeDetailRequest)
}
