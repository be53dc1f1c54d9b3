/*
 * Writes an MFOrderType to Gson as its wire value, the counterpart of MFOrderTypeDeserializer.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class MFOrderTypeSerializer : JsonSerializer<MFOrderType> {
    override fun serialize(src: MFOrderType?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // Uses value, not displayValue, so Descending becomes "DESC", which the deserializer reads
        // back.
        return JsonPrimitive(src?.value)
    }

}
