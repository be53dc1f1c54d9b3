/*
 * Gson deserializer that reads a JSON string primitive and resolves it to an MFLookupType through
 * the companion's invoke.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class MFLookupTypeDeserializer: JsonDeserializer<MFLookupType> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MFLookupType {
        // A null element leaves value null. A non-primitive element throws from asJsonPrimitive.
        val value = json?.asJsonPrimitive?.asString
        // A null value fails here; any other string resolves, unknown ones to FIProductId.
        return MFLookupType(value!!)
    }
}
