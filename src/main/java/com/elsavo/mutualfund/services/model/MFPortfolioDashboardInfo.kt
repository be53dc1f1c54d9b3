/*
 * Pairs dashboard summary entries with scheme entries; both lists default to empty and can be
 * reassigned.
 */
package com.elsavo.mutualfund.services.model

data class MFPortfolioDashboardInfo(
    var portfolioDashboardList: List<MFPortfolioDashboardSummaryInfo> = emptyList(),
    var portfolioSummaryInfoList: List<MFPortfolioSchemeInfo> = emptyList(),
)
