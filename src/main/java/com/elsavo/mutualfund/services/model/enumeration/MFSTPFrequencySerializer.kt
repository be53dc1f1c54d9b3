/*
 * Gson adapter that writes a frequency as a bare JSON string of its value, e.g. HalfYearly as
 * "half-yearly".
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class MFSTPFrequencySerializer : JsonSerializer<MFSTPFrequency> {
    override fun serialize(
        src: MFSTPFrequency?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // This output is the form MFSTPFrequencyDeserializer reads back, so each of the five cases
        // round-trips.
        return JsonPrimitive(src?.value)
    }
}
