/*
 * Gson adapter that writes MFBankType as a JSON string primitive holding its code, which
 * MFBankTypeDeserializer reads back.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class MFBankTypeSerializer : JsonSerializer<MFBankType> {
    override fun serialize(
        src: MFBankType?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ) = JsonPrimitive(src?.value)
}
