/*
 * Gson adapter that writes an EQSegment as a JSON string of its value and pairs with
 * EQSegmentDeserializer.
 */
package com.elsavo.equity.service.model.enumeration

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class EQSegmentSerializer : JsonSerializer<EQSegment?> {
    override fun serialize(
        src: EQSegment?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // Emits the raw value string, so Nfo becomes "NFO".
        return JsonPrimitive(src?.value)

    }
}
