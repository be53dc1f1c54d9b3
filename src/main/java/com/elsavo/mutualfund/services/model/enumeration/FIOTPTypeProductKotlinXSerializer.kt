/*
 * Encodes FIOTPTypeProduct as a plain integer. serialize writes the object's code, and deserialize
 * reads an int and passes it to FIOTPTypeProduct's invoke, so an unrecognised number decodes as
 * Equity rather than failing.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object FIOTPTypeProductKotlinXSerializer : KSerializer<FIOTPTypeProduct> {
    /**
     * The INT kind makes formats such as JSON write a bare number, for example 10 for MutualFund.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("FIOTPTypeProduct", PrimitiveKind.INT)

    override fun deserialize(decoder: Decoder): FIOTPTypeProduct {
        return FIOTPTypeProduct(decoder.decodeInt())
    }

    override fun serialize(encoder: Encoder, value: FIOTPTypeProduct) {
        encoder.encodeInt(value.value)
    }
}
