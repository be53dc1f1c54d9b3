/*
 * Gson adapter that turns a JSON string into a dividend option by comparing it with each subtype's
 * value.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class MFDividendOptionDeserializer : JsonDeserializer<MFDividendOption?> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MFDividendOption? {
        // Unlike invoke and the kotlinx serializer, a null element or unmatched text such as
        // "payout" yields null, not Reinvestment.
        return when (json?.asJsonPrimitive?.asString) {
            MFDividendOption.Payout.value -> MFDividendOption.Payout
            MFDividendOption.Reinvestment.value -> MFDividendOption.Reinvestment
            else -> null
        }
    }
}
