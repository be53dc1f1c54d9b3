/*
 * Holds two mutable minimum amounts, each defaulting to 5000.0.
 */
package com.elsavo.mutualfund.services.model

data class MFPortfolioSIPConfig(
    var portFolioMinimumAmount : Double = 5000.0,
    var powerSIPMinimumAmount : Double = 5000.0
)
