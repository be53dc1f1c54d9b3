/*
 * Nullable figures for one portfolio summary; all but header are var, so they can be set after
 * construction.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.view

data class CustomPortfolioUIComponentModel(
    val header: String? = null,
    var current: Double? = null,
    var invested: Double? = null,
    var profit: Double? = null,
    var holdings: String? = null,
    var absoluteReturn: Double? = null,
    var xirr: String? = null
)
