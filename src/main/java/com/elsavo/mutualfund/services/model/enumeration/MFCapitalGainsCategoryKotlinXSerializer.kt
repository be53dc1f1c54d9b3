/*
 * Serializes MFCapitalGainsCategory as a bare string rather than an object. Encoding writes the
 * category's value field, and decoding passes the string it reads to the companion invoke.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MFCapitalGainsCategoryKotlinXSerializer : KSerializer<MFCapitalGainsCategory> {

    /**
     * The descriptor is a primitive string kind, so formats treat the category as a plain string.
     */
    override val descriptor = PrimitiveSerialDescriptor(
        MFCapitalGainsCategory::class.java.name,
        PrimitiveKind.STRING,
    )

    /**
     * An unrecognised string decodes to NonEquity instead of failing.
     */
    override fun deserialize(decoder: Decoder) = MFCapitalGainsCategory(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: MFCapitalGainsCategory) {
        encoder.encodeString(value.value)
    }
}
