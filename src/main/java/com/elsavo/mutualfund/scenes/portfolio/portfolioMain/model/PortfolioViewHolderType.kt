/*
 * Sealed root for row kinds, so a `when` over it must handle every subtype.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.model

sealed class PortfolioViewHolderType
