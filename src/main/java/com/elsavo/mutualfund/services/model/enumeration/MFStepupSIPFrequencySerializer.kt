/*
 * Gson serializer that writes an MFStepupSIPFrequency as its stored string, so HY becomes "HY" and
 * Annually becomes "Annually", matching what the Gson deserializer accepts.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class MFStepupSIPFrequencySerializer : JsonSerializer<MFStepupSIPFrequency> {

    override fun serialize(
        src: MFStepupSIPFrequency?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(src?.value)
    }
}
