/*
 * Reads a Gson JSON string and maps it through MFSchemeOption's invoke, so only the exact
 * "Dividend" gives Dividend.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class MFSchemeOptionDeserializer: JsonDeserializer<MFSchemeOption> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MFSchemeOption {
        // A null json fails the !! with a NullPointerException instead of defaulting to Growth.
        val type = json?.asJsonPrimitive?.asString!!
        return MFSchemeOption(type)
    }
}
