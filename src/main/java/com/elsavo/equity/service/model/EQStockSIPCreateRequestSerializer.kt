/*
 * Converts EQStockSIPCreateRequest to and from a six-field structure by hand. On decode, the loop
 * fills local variables by element index and ignores the frequency string, then rebuilds
 * EQStockSIPFrequency from whichever of dayOfMonth or day arrived. On encode, the frequency is
 * written both as its string and as its one matching detail field, so encoded output decodes back
 * to the same frequency kind.
 */
package com.elsavo.equity.service.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.serializer

object EQStockSIPCreateRequestSerializer : KSerializer<EQStockSIPCreateRequest> {
    /**
     * Element indexes 0 to 5 here must match the numbers used in deserialize and serialize. The
     * two detail fields are optional because at most one of them is ever written.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("EQStockSIPCreateRequest") {
        element("clientId", String.serializer().descriptor, isOptional = false)
        element("name", String.serializer().descriptor, isOptional = false)
        element("frequency", String.serializer().descriptor, isOptional = false)
        element("dayOfMonth", Int.serializer().descriptor, isOptional = true)
        element("day", String.serializer().descriptor, isOptional = true)
        element("stocks", serializer<List<EQStockSIPOrder>>().descriptor, isOptional = false)
    }

    override fun deserialize(decoder: Decoder): EQStockSIPCreateRequest {
        return decoder.decodeStructure(descriptor) {
            // If the clientId or name key never appears, these stay empty strings instead of
            // failing.
            var clientId: String = ""
            var name: String = ""

            var dayOfMonth: Int? = null
            var day: String? = null

            var stocks: List<EQStockSIPOrder>? = null
            while (true) {
                when (decodeElementIndex(descriptor)) {
                    0 -> clientId = decodeStringElement(descriptor, 0)
                    1 -> name = decodeStringElement(descriptor, 1)
                    // The frequency type is derived from dayOfMonth / day, so the value is not kept
                    2 -> decodeStringElement(descriptor, 2)
                    3 -> dayOfMonth = decodeIntElement(descriptor, 3)
                    4 -> day = decodeStringElement(descriptor, 4)
                    5 -> stocks = decodeSerializableElement(descriptor, 5, ListSerializer(EQStockSIPOrder.serializer()))
                    CompositeDecoder.DECODE_DONE -> break
                }
            }
            // dayOfMonth is checked first, so input carrying both fields becomes Monthly. For
            // example, dayOfMonth 5 with a stocks list gives Monthly(5), a day alone gives Weekly,
            // and neither gives Daily.
            val frequency: EQStockSIPFrequency = when {
                dayOfMonth != null && stocks != null -> EQStockSIPFrequency.Monthly(dayOfMonth)
                // The !! throws when EQStockSIPWeekDay returns null for the given day string.
                day != null && stocks != null -> EQStockSIPFrequency.Weekly(EQStockSIPWeekDay(day)!!)
                else -> EQStockSIPFrequency.Daily
            }
            // When stocks is missing, every stocks-guarded branch above is skipped and Daily is
            // chosen, and then the !! here throws NullPointerException.
            EQStockSIPCreateRequest( clientId, name, frequency, stocks!!)
        }
    }

    override fun serialize(encoder: Encoder, value: EQStockSIPCreateRequest) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor,0,value.clientId)
            encodeStringElement(descriptor,1,value.name)
            encodeStringElement(descriptor,2,value.frequency.value)
            // Daily writes no detail field, which is what leads deserialize to choose Daily again.
            when(value.frequency){
                EQStockSIPFrequency.Daily -> {}
                is EQStockSIPFrequency.Monthly -> encodeIntElement(descriptor,3,value.frequency.dayOfMonth)
                is EQStockSIPFrequency.Weekly -> encodeStringElement(descriptor,4,value.frequency.day.value)
            }
            encodeSerializableElement(descriptor,5,ListSerializer(EQStockSIPOrder.serializer()),value.stocks)
        }
    }

}
