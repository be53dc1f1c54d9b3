/*
 * Bundles an optional MFDashboard with a nullable list of possibly-null summaries; the list
 * defaults to empty rather than null.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain

import com.elsavo.mutualfund.services.model.MFDashboard
import com.elsavo.mutualfund.services.model.MFPortfolioDashboardSummaryInfo

data class PortfolioViewData(
    val dashBoardData : MFDashboard? = null,
    val portFolioList : List<MFPortfolioDashboardSummaryInfo?>? = emptyList()
)
