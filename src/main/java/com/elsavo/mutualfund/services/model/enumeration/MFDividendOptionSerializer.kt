/*
 * Gson counterpart to MFDividendOptionDeserializer that emits the option's value string, so Payout
 * is written as the JSON string "Payout".
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class MFDividendOptionSerializer : JsonSerializer<MFDividendOption> {
    override fun serialize(
        src: MFDividendOption?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(src?.value)
    }
}
