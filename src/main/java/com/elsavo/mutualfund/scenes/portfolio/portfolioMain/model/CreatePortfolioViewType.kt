/*
 * Stateless singleton PortfolioViewHolderType, so every reference is the same instance.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.model

object CreatePortfolioViewType : PortfolioViewHolderType()
