/*
 * Lets kotlinx.serialization read and write FIProduct as a bare string. deserialize maps a fixed
 * set of string codes to FIProduct objects, and serialize writes the product's value property.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object FIProductKotlinXSerializer: KSerializer<FIProduct> {
    /**
     * A primitive STRING descriptor makes formats such as JSON expect a plain string here, not an
     * object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("FIProduct", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): FIProduct {
        // Unmatched input falls back to FIProduct.Cibil instead of failing, so "XYZ" decodes to
        // Cibil.
        return when (decoder.decodeString()) {
            "MF" -> FIProduct.MutualFund
            "FD" -> FIProduct.FixedDeposit
            "EQUITY" -> FIProduct.Equity
            "EMANDATE" -> FIProduct.EMandate
            "INSURANCE" -> FIProduct.Insurance
            "NPS" -> FIProduct.Nps
            else -> FIProduct.Cibil
        }
    }

    override fun serialize(encoder: Encoder, value: FIProduct) {
        encoder.encodeString(value.value)
    }
}
