/*
 * Singleton marker subtype of PortfolioViewHolderType; it holds no state.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.model

object AllocationViewType : PortfolioViewHolderType()
