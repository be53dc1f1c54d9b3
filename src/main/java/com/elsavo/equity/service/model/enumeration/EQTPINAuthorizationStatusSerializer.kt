/*
 * Gson serializer that writes an EQTPINAuthorizationStatus as its plain value string, so each of
 * the four statuses reads back to the same object.
 */
package com.elsavo.equity.service.model.enumeration

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class EQTPINAuthorizationStatusSerializer : JsonSerializer<EQTPINAuthorizationStatus> {
    override fun serialize(src: EQTPINAuthorizationStatus?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(src?.value)
    }
}
