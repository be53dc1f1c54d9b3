package com.elsavo.equity.scenes.model

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class DDPIStatusSerializer : JsonSerializer<DDPIStatus?> {
    /**
     * Writes statusName, the inverse of DDPIStatus.from, so DDPIStatusDeserializer reads it back.
     */
    override fun serialize(
        src: DDPIStatus?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement = JsonPrimitive(src?.statusName)
}
