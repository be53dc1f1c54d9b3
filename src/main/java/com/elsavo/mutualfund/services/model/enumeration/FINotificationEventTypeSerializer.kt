/*
 * Lets Gson write an event type as a JSON string primitive holding its value, the counterpart of
 * FINotificationEventTypeDeserializer.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class FINotificationEventTypeSerializer : JsonSerializer<FINotificationEventType> {

    override fun serialize(
        src: FINotificationEventType?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        // SystemEvent is written as "system_event".
        return JsonPrimitive(src?.value)
    }
}
