/*
 * Nullable pie chart entry data with an optional HeaderInfoCard; every field defaults to null.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.view

data class PieChartUIModel (
    val header : String? = null,
    var current: Double? = null,
    var holdings: String? = null,
    var headerInfoCard: HeaderInfoCard? = null
)
