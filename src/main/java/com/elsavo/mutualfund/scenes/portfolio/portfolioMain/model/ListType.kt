/*
 * Stateless PortfolioViewHolderType singleton; no fields or behaviour of its own.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.model

object ListType : PortfolioViewHolderType()
