/*
 * Gson adapter that writes a mandate type as a JSON string, the counterpart of
 * MFMandateTypeDeserializer.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class MFMandateTypeSerializer : JsonSerializer<MFMandateType> {
    override fun serialize(
        src: MFMandateType?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // Writes the identifier, for example DebitCard becomes "debit_card", which the
        // deserializer's invoke call maps back.
        return JsonPrimitive(src?.value)
    }
}
