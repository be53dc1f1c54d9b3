/*
 * Writes an MFSchemeOption as a Gson JSON string of its value, so Dividend becomes "Dividend",
 * which MFSchemeOptionDeserializer maps back to the same object.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class MFSchemeOptionSerializer: JsonSerializer<MFSchemeOption> {
    override fun serialize(
        src: MFSchemeOption?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement = JsonPrimitive(src?.value)
}
