/*
 * Gson deserializer that builds an MFSubscriptionType from the raw JSON string without checking it
 * against a fixed set of values.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class MFSubscriptionTypeDeserializer : JsonDeserializer<MFSubscriptionType?> {
    @Throws(JsonParseException::class)
    override fun deserialize(
        jsonElement: JsonElement?,
        modelClass: Type?,
        context: JsonDeserializationContext?
    ): MFSubscriptionType? {
        // The string, or null when the element is absent, goes straight to the constructor, so
        // this method never returns null itself.
        return  MFSubscriptionType(jsonElement?.asJsonPrimitive?.asString)
    }
}
