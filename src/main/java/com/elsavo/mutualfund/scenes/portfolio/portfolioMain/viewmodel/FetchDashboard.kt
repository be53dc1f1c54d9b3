/*
 * Fetches one holding profile's dashboard by wrapping its id in a request and returning the
 * repository's success-or-network-error result unchanged.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.viewmodel

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.model.MFDashboard
import com.elsavo.mutualfund.services.network.MFNetworkError
import com.elsavo.mutualfund.services.network.request.MFDashboardRequest

public suspend fun MFPortfolioViewModel.fetchDashboard(holdingProfileId: String): MFResult<MFDashboard, MFNetworkError> {
    return repository.getMFDashboard(MFDashboardRequest(holdingProfileId))
}
