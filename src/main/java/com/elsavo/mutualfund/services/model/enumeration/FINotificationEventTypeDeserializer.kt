/*
 * Lets Gson read an event type from a JSON string primitive by passing the text to the companion's
 * invoke, so unknown values become UserEvent.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class FINotificationEventTypeDeserializer : JsonDeserializer<FINotificationEventType> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): FINotificationEventType {
        // A null element throws at !!.
        return FINotificationEventType(json?.asJsonPrimitive?.asString!!)
    }
}
