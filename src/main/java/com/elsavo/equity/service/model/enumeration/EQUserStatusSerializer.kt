/*
 * Gson hook that writes a status as a bare JSON string holding its value, the reverse of the
 * deserializer, so Closed is written as "CLOSED".
 */
package com.elsavo.equity.service.model.enumeration

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class EQUserStatusSerializer : JsonSerializer<EQUserStatus> {
    override fun serialize(
        src: EQUserStatus?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?,
    ): JsonElement {
        return JsonPrimitive(src?.value)
    }
}
