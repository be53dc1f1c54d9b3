/*
 * Gson serializer that writes an FIProduct as a JSON primitive holding the product's value string,
 * not as an object with fields.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class FIProductSerializer : JsonSerializer<FIProduct> {
    override fun serialize(
        src: FIProduct?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(src?.value)
    }

}
