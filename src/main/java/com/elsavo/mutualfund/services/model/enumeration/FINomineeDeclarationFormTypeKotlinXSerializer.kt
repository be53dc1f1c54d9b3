/*
 * Lets kotlinx.serialization read and write the form type as one primitive string instead of a
 * structured object. Decoding hands the string to the companion invoke, and encoding writes the
 * case's value, so an encoded value decodes back to the same singleton.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FINomineeDeclarationFormTypeKotlinXSerializer : KSerializer<FINomineeDeclarationFormType> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(" FINomineeDeclarationFormType", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): FINomineeDeclarationFormType {
        // Unknown strings surface here as IllegalArgumentException from the lookup.
        return FINomineeDeclarationFormType(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: FINomineeDeclarationFormType) {
        return encoder.encodeString(value.value)
    }

}
