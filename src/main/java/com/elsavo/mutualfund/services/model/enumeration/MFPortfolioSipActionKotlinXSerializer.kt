/*
 * Encodes an action as its wire string and decodes through the lenient parser, so unknown input
 * decodes as Rename instead of failing.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object MFPortfolioSipActionKotlinXSerializer : KSerializer<MFPortfolioSipAction> {
    /**
     * Only the value string is written, never the display label.
     */
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("MFPortfolioSipAction", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): MFPortfolioSipAction {
        return MFPortfolioSipAction(decoder.decodeString())
    }

    override fun serialize(encoder: Encoder, value: MFPortfolioSipAction) {
         encoder.encodeString(value.value)
    }
}
