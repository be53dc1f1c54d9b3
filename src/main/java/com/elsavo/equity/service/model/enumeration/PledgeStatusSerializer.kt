/*
 * Gson adapter that writes a PledgeStatus as its lowercase value string, so a status round-trips
 * through PledgeStatusDeserializer unchanged.
 */
package com.elsavo.equity.service.model.enumeration

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class PledgeStatusSerializer : JsonSerializer<PledgeStatus?> {
    override fun serialize(
        src: PledgeStatus?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // For example, Cancelled is written as "cancelled".
        return JsonPrimitive(src?.value)
    }
}
