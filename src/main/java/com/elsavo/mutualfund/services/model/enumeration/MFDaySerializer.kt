/*
 * Gson serializer that writes an MFDay as a JSON string primitive holding its lowercase value, the
 * form MFDayDeserializer reads.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class MFDaySerializer : JsonSerializer<MFDay> {
    override fun serialize(src: MFDay?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(src?.value)
    }
}
