/*
 * Gson adapter that writes an MFRiskProfileType as a JSON string.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * GSON serializer for serializing MFRiskProfileType
 * **/
class MFRiskProfileTypeSerializer : JsonSerializer<MFRiskProfileType> {
    override fun serialize(
        src: MFRiskProfileType?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // Each case maps to its constructor value, for example Balanced becomes the JSON string
        // "balanced".
        return JsonPrimitive(src?.value)
    }
}
