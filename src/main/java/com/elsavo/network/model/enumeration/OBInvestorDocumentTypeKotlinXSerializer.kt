/*
 * Encodes a document type as a plain string and decodes it by delegating to the companion lookup,
 * so "mf_address_proof" gives MFAddressProof.
 */
package com.elsavo.network.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object OBInvestorDocumentTypeKotlinXSerializer : KSerializer<OBInvestorDocumentType> {
    override val descriptor: SerialDescriptor
        = PrimitiveSerialDescriptor("OBInvestorDocumentType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): OBInvestorDocumentType {
        // For a string outside the six known values, invoke throws IllegalArgumentException, so
        // the whole decode fails.
        return OBInvestorDocumentType.invoke(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: OBInvestorDocumentType) {
        return encoder.encodeString(value.value)
    }

}
