/*
 * Reads an MFJointInvestorType for Gson from a JSON string through the companion invoke, so
 * unmatched values become Tertiary.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class MFJointInvestorTypeDeserializer: JsonDeserializer<MFJointInvestorType> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): MFJointInvestorType {
        val value =  json?.asJsonPrimitive?.asString
        // A null json makes value null and !! throw.
        return MFJointInvestorType(value!!)
    }
}
