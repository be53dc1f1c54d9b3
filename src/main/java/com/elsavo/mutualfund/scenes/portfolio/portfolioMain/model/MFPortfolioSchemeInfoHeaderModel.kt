/*
 * Holds a portfolio's name alongside its total scheme count.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.model

data class MFPortfolioSchemeInfoHeaderModel(
    val portfolioName: String,
    val totalSchemeCount: Int,
)
