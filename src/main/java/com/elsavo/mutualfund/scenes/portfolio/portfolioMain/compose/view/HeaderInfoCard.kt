/*
 * Three nullable display strings for a header card, nested in PieChartUIModel.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.view

data class HeaderInfoCard(
    val type: String?,
    val allocationType: String?,
    val currentValue: String?
)
