/*
 * Maps EQExchanges to and from a plain string for kotlinx.serialization, writing the value field
 * and reading it back through the companion lookup. Decoding any string other than "BSE" or "NSE"
 * throws, because the null lookup result is forced with !!.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object EQExchangesSerializer : KSerializer<EQExchanges> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("EQExchange", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): EQExchanges {
        val string = decoder.decodeString()
        return EQExchanges.invoke(string)!!
    }

    override fun serialize(encoder: Encoder, value: EQExchanges) {
        encoder.encodeString(value.value)
    }
}
