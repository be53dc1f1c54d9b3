/*
 * Non-null index, asset type and portfolio id grouped as one value-compared data class.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.compose.view

data class RedirectionValue(val index: Int, val assetType: String, val portfolioId: String)
