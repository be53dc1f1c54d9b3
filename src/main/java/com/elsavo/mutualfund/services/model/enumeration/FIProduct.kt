/*
 * Enumerates the financial products as singletons holding upper-case codes. kotlinx.serialization
 * is routed to FIProductKotlinXSerializer, while Gson can use FIProductDeserializer.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.Serializable

@Serializable(with = FIProductKotlinXSerializer::class)
sealed class FIProduct private constructor(
    val value: String,
) {
    /**
     * No string-to-object lookup lives here; FIProductDeserializer repeats these codes as
     * literals, so a new product needs a constant, an object and a branch there.
     */
    companion object {

        const val MF = "MF"
        const val INSURANCE = "INSURANCE"
        const val EQUITY = "EQUITY"
        const val NPS = "NPS"
        const val FD = "FD"
        const val EMANDATE = "EMANDATE"
        const val CIBIL = "CIBIL"
    }

    object Insurance : FIProduct(INSURANCE)

    object MutualFund : FIProduct(MF)

    object FixedDeposit : FIProduct(FD)

    object Nps : FIProduct(NPS)

    object Cibil : FIProduct(CIBIL)

    object EMandate : FIProduct(EMANDATE)

    object Equity: FIProduct(EQUITY)
}
