/*
 * Gson adapter that reads a JSON string primitive and turns it into an EQSegment through
 * EQSegment's invoke.
 */
package com.elsavo.equity.service.model.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class EQSegmentDeserializer : JsonDeserializer<EQSegment?> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): EQSegment? {
        // A null element gives null, while an unrecognized string throws from invoke.
        val segmentValue = json?.asJsonPrimitive?.asString
        return segmentValue?.let {
            EQSegment(
                it
            )
        }
    }
}
