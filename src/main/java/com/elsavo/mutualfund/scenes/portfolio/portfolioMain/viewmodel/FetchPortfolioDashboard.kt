/*
 * Requests the portfolio dashboard for a holding profile, building the request with the Portfolio
 * view type, and returns the repository's result, which holds either the dashboard info or a
 * network error.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.viewmodel

import com.elsavo.mutualfund.common.MFResult
import com.elsavo.mutualfund.services.model.MFPortfolioDashboardInfo
import com.elsavo.mutualfund.services.model.enumeration.MFPortfolioViewType
import com.elsavo.mutualfund.services.network.MFNetworkError

public suspend fun MFPortfolioViewModel.fetchPortfolioDashboard(holdingProfileId: String): MFResult<MFPortfolioDashboardInfo, MFNetworkError> {
    return repository.fetchDashboardPortfoliosLocalOrRemote(
        getPortfolioDashboardSchemeInfoRequest(
            MFPortfolioViewType.Portfolio,
            holdingProfileId
        )
    )
}
