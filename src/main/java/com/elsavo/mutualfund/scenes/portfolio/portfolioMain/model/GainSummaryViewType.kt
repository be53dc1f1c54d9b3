/*
 * Singleton PortfolioViewHolderType subtype with no properties, matched by identity alone.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.model

object GainSummaryViewType : PortfolioViewHolderType()
