/*
 * Represents the UPI payment flows as singleton variants keyed by a string and serialized through
 * a custom serializer.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.Serializable

@Serializable(with = UPIFlowSerializerKotlinXSerializer::class)
sealed class FIUPIFlow(val value: String, var selectedValue:String) {
    object QR : FIUPIFlow("qr", "")
    object INTENT : FIUPIFlow("intent", "")
    object WEBCOLLECT : FIUPIFlow("webcollect", "")


    companion object {
        /**
         * Maps a raw string back to its variant, and any unrecognized string, such as "collect",
         * falls back to QR instead of throwing.
         */
        operator fun invoke(value: String): FIUPIFlow {
            return when (value) {
                QR.value -> QR
                INTENT.value -> INTENT
                WEBCOLLECT.value -> WEBCOLLECT
                else -> QR
            }
        }
    }
}
