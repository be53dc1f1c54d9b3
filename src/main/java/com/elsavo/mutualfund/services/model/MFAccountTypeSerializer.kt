/*
 * Gson serializer that writes an account type as a JSON string of its value field, so Individual
 * becomes "Individual".
 */
package com.elsavo.mutualfund.services.model

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class MFAccountTypeSerializer : JsonSerializer<MFAccountType> {
    override fun serialize(
        src: MFAccountType?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?,
    ): JsonElement = JsonPrimitive(src?.value)
}
