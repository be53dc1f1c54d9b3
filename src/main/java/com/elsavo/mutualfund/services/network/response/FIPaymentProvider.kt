/*
 * A closed set of payment providers, each holding the lowercase string that stands for it. The
 * companion's invoke turns a string back into the matching object.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable(with = FIPaymentProviderSerializer::class)
sealed class FIPaymentProvider(val value: String) {

    object TPSL: FIPaymentProvider("tpsl")

    object RAZORPAY: FIPaymentProvider("razorpay")

    object CAMSPAY: FIPaymentProvider("camspay")

    object BILLDESK: FIPaymentProvider("billdesk")

    companion object {
        /**
         * Matching is exact and case-sensitive. Any other string, such as "TPSL" or "", falls back
         * to TPSL instead of failing.
         */
        operator fun invoke(value: String): FIPaymentProvider {
            return when (value) {
                TPSL.value -> TPSL
                RAZORPAY.value -> RAZORPAY
                CAMSPAY.value -> CAMSPAY
                BILLDESK.value -> BILLDESK
                else -> TPSL
            }
        }
    }
}
