/*
 * Pairs a scheme with its invested-scheme record; neither may be null.
 */
package com.elsavo.mutualfund.services.model

data class MfPortfolioInvestmore(
    val mfScheme: MFScheme,
    val mfInvestedScheme: MFInvestedScheme
)
