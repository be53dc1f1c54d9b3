/*
 * Reads an MFInvestorType for Gson from a JSON string through the companion invoke, so unmatched
 * codes become EKYC.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class MFInvestorTypeDeserializer: JsonDeserializer<MFInvestorType> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): MFInvestorType {
        val value =  json?.asJsonPrimitive?.asString
        // A null json makes value null and !! throw.
        return MFInvestorType(value!!)
    }
}
