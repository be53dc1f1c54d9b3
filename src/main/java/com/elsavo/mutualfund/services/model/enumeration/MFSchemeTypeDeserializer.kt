/*
 * Gson deserializer that turns a scheme-type JSON string back into the matching MFSchemeType
 * object.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class MFSchemeTypeDeserializer : JsonDeserializer<MFSchemeType?> {
    @Throws(JsonParseException::class)
    override fun deserialize(element: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): MFSchemeType? {

        // The match is exact and case-sensitive: "Open-ended" gives OpenEnded and "Close-ended"
        // gives CloseEnded, while any other string or a null element gives null.
        return  when (element?.asJsonPrimitive?.asString) {
            MFSchemeType.OPEN_ENDED -> MFSchemeType.OpenEnded
            MFSchemeType.CLOSE_ENDED -> MFSchemeType.CloseEnded
            else -> null
        }
    }
}
