/*
 * Gson serializer that writes an MFSchemeType as its plain string, so OpenEnded becomes
 * "Open-ended", the form the Gson deserializer matches.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class MFSchemeTypeSerializer : JsonSerializer<MFSchemeType> {

    override fun serialize(
        src: MFSchemeType?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(src?.value)
    }
}
