/*
 * A singleton subtype of PortfolioViewHolderType that carries no data.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.model

object SortListViewType : PortfolioViewHolderType()
