/*
 * Writes an MFSTPType as a Gson JSON string holding its value, so PowerSTP becomes "powerstp";
 * MFSTPTypeDeserializer reads it back.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class MFSTPTypeSerializer : JsonSerializer<MFSTPType> {
    override fun serialize(
        src: MFSTPType?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement = JsonPrimitive(src?.value)
}
