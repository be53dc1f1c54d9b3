/*
 * Reads an MFInvestmentType for Gson from a JSON string, using the companion invoke and its
 * fallback.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class MFInvestmentTypeDeserializer: JsonDeserializer<MFInvestmentType> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): MFInvestmentType {
        val value =  json?.asJsonPrimitive?.asString
        // A null json leaves value null, so !! throws instead of falling back.
        return MFInvestmentType(value!!)
    }
}
