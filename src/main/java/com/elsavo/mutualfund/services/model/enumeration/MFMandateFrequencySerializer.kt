/*
 * Gson adapter that writes a frequency as a JSON string primitive holding its value, pairing with
 * MFMandateFrequencyDeserializer.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class MFMandateFrequencySerializer : JsonSerializer<MFMandateFrequency> {
    override fun serialize(src: MFMandateFrequency?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // Only the value string is written, so the instance's type name never appears in the JSON.
        return JsonPrimitive(src?.value)
    }
}
