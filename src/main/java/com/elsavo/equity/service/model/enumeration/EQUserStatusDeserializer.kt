/*
 * Gson hook that reads a JSON string primitive and passes it to EQUserStatus's invoke. A null
 * element gives a null status, and an unknown string makes invoke throw.
 */
package com.elsavo.equity.service.model.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class EQUserStatusDeserializer : JsonDeserializer<EQUserStatus?> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): EQUserStatus? {
        val value = json?.asJsonPrimitive?.asString
        return value?.let { EQUserStatus(it) }
    }
}
