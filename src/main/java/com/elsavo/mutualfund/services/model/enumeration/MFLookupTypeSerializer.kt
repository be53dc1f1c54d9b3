/*
 * Gson serializer that writes an MFLookupType as its value string, such as "POWERSTP_DATE".
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class MFLookupTypeSerializer: JsonSerializer<MFLookupType> {
    override fun serialize(
        src: MFLookupType?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // The result is a JSON primitive string, not an object.
        return JsonPrimitive(src?.value)
    }

}
