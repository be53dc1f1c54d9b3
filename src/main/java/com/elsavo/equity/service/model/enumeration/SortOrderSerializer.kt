/*
 * Gson adapter that writes an EQSortOrder as a bare JSON string of its value.
 */
package com.elsavo.equity.service.model.enumeration

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class SortOrderSerializer : JsonSerializer<EQSortOrder?> {
    override fun serialize(
        src: EQSortOrder?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // Only the value string is written, which is the same string that SortOrderDeserializer
        // reads back.
        return JsonPrimitive(src?.value)
    }
}
