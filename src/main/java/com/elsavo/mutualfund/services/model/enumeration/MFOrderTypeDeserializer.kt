/*
 * Turns a Gson string primitive back into an MFOrderType, returning null for anything that is not
 * exactly one of the two wire values.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class MFOrderTypeDeserializer : JsonDeserializer<MFOrderType> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): MFOrderType? {
        val value = json?.asJsonPrimitive?.asString
        // A null element becomes a string that matches neither constant, so it yields null;
        // matching is case-sensitive, so "asc" also gives null.
        return when (value.orEmpty()) {
            MFOrderType.ASC -> MFOrderType.Ascending
            MFOrderType.DESC -> MFOrderType.Descending
            else -> null
        }
    }

}
