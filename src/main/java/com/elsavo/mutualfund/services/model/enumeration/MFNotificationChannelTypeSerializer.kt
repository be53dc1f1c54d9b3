/*
 * Gson adapter that writes a notification channel type as a JSON primitive holding its channel
 * string.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class MFNotificationChannelTypeSerializer : JsonSerializer<MFNotificationChannelType> {
    override fun serialize(
        src: MFNotificationChannelType?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // Only the channel property is written, the same string form the channel deserializer
        // passes back in.
        return JsonPrimitive(src?.channel)
    }
}
