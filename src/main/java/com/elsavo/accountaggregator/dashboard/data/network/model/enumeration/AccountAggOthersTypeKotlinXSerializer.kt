/*
 * Lets kotlinx.serialization read and write AccountAggOthersType as a single lowercase string
 * instead of an object.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AccountAggOthersTypeKotlinXSerializer: KSerializer<AccountAggOthersType> {

    /**
     * The primitive STRING descriptor makes formats such as JSON expect a bare string value.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("AccountAggOthersType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): AccountAggOthersType {
        // Decoding goes through the companion invoke, so any value other than "edit" or "delete"
        // aborts with IllegalArgumentException.
        return AccountAggOthersType(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: AccountAggOthersType) {
        // Encodes the stored value, so Delete is written as "delete" and decodes back to the same
        // singleton.
        encoder.encodeString(value.value)
    }
}
