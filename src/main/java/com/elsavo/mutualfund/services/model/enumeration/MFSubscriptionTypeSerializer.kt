/*
 * Gson serializer that writes an MFSubscriptionType as a JSON string taken from its type property,
 * paired with MFSubscriptionTypeDeserializer, which builds an object from such a string.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class MFSubscriptionTypeSerializer : JsonSerializer<MFSubscriptionType?> {

    override fun serialize(
        src: MFSubscriptionType?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(src?.type)
    }
}
