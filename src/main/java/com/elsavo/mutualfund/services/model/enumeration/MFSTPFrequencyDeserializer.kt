/*
 * Gson adapter that reads a JSON string and maps it through MFSTPFrequency's invoke, so
 * unrecognised text becomes Monthly.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class MFSTPFrequencyDeserializer : JsonDeserializer<MFSTPFrequency> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MFSTPFrequency {
        // A null element fails at !!, and an object or array fails in asJsonPrimitive.
        return MFSTPFrequency(json?.asJsonPrimitive?.asString!!)
    }
}
