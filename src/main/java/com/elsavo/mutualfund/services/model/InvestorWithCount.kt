/*
 * Holds an MFInvestor together with an integer count as one value.
 */
package com.elsavo.mutualfund.services.model

data class InvestorWithCount(
    val mfInvestor : MFInvestor,
    val count :Int
)
