/*
 * Gson adapter that turns a JSON string into a PledgeRequestType by exact match against the
 * companion constants.
 */
package com.elsavo.equity.service.model.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class PledgeRequestTypeDeserializer : JsonDeserializer<PledgeRequestType?> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): PledgeRequestType? {
        // Null input gives null, while a non-primitive element makes the Gson accessor throw.
        val type = json?.asJsonPrimitive?.asString
        // Unlike the companion invoke, unknown strings give null rather than Unpledge.
        return when (type) {
            PledgeRequestType.PLEDGE -> PledgeRequestType.Pledge
            PledgeRequestType.UNPLEDGE -> PledgeRequestType.Unpledge
            else -> null
        }
    }
}
