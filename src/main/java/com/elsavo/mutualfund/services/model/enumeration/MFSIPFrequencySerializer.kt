/*
 * Gson adapter that writes MFSIPFrequency as a bare JSON string of its value, so Monthly becomes
 * "monthly" and Month becomes "m".
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class MFSIPFrequencySerializer : JsonSerializer<MFSIPFrequency> {
    override fun serialize(
        src: MFSIPFrequency?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(src?.value)
    }
}
