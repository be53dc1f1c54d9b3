/*
 * Gson adapter that writes a PledgeRequestType as its value string, the same string the
 * deserializer matches.
 */
package com.elsavo.equity.service.model.enumeration

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class PledgeRequestTypeSerializer : JsonSerializer<PledgeRequestType?> {
    override fun serialize(
        src: PledgeRequestType?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // For example, Pledge is written as "pledge" and Unpledge as "unpledge".
        return JsonPrimitive(src?.value)
    }
}
