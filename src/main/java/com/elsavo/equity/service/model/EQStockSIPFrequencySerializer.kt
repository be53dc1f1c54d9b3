package com.elsavo.equity.service.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object EQStockSIPFrequencySerializer : KSerializer<EQStockSIPFrequency> {


    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("EQStockFrequency",PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): EQStockSIPFrequency {
        TODO("Not yet implemented")
    }

    override fun serialize(encoder: Encoder, value: EQStockSIPFrequency) {
        // Daily uses its value property and the other cases use the companion constants, but each
        // case writes the same string as its value.
        when(value){
            EQStockSIPFrequency.Daily -> encoder.encodeString(value.value)
            is EQStockSIPFrequency.Monthly -> encoder.encodeString(EQStockSIPFrequency.MONTHLY)
            is EQStockSIPFrequency.Weekly -> encoder.encodeString(EQStockSIPFrequency.WEEKLY)
        }
    }
}
