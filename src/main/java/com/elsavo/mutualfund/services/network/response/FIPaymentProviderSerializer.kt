/*
 * Writes a payment provider as its plain string value and reads it back through
 * FIPaymentProvider's invoke, so JSON holds "razorpay" rather than an object.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FIPaymentProviderSerializer : KSerializer<FIPaymentProvider> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("FIPaymentProvider", PrimitiveKind.STRING)

    /**
     * Unknown strings decode to TPSL, so a round trip may not give back the original input.
     */
    override fun deserialize(decoder: Decoder): FIPaymentProvider {
        return FIPaymentProvider(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: FIPaymentProvider) {
        encoder.encodeString(value.value)
    }
}
