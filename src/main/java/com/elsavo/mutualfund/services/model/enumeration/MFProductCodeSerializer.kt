/*
 * A Gson write-side adapter that emits an MFProductCode as a JSON string of its value. For
 * example, SuperSavings becomes "super_savings", which is exactly what MFProductCodeDeserializer
 * reads back.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class MFProductCodeSerializer : JsonSerializer<MFProductCode>{

    override fun serialize(
        src: MFProductCode?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive( src?.value)
    }
}
