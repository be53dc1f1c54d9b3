/*
 * Serializable holder for an IPO investor's name and identifiers, all optional and null by
 * default.
 */
package com.elsavo.equity.scenes.ipo

import kotlinx.serialization.Serializable

@Serializable
data class IPOInvestorModel(

    val dpID : String? = null,
    val investorName: String? = null,
    val clientIdOrInvestorID: String? = null
)
