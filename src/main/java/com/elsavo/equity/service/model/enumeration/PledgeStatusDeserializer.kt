/*
 * Gson adapter that reads a JSON string into a PledgeStatus through the companion invoke, so
 * unknown strings become Initiated.
 */
package com.elsavo.equity.service.model.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class PledgeStatusDeserializer : JsonDeserializer<PledgeStatus> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): PledgeStatus {
        // Requires a non-null string primitive.
        return PledgeStatus(json?.asJsonPrimitive?.asString!!)
    }
}
