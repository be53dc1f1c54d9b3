/*
 * The credit limit and interest rate default to zero when omitted, but `enableCustomBanner` has no
 * default, so decoding requires it in every payload.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
data class VoltCustomerCreditData(
    val totalAvailableCreditLimit: Long? = 0,

    val enableCustomBanner: Boolean,

    val applicableInterestRate: Double? = 0.0
)
