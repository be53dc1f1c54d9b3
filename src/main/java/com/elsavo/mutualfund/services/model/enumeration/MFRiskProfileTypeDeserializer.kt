/*
 * Gson adapter that turns a JSON string into the matching MFRiskProfileType case, comparing it
 * with the companion constants.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * GSON deserializer for deserializing MFRiskProfileType
 * **/
class MFRiskProfileTypeDeserializer : JsonDeserializer<MFRiskProfileType> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MFRiskProfileType? {
        // A null element yields null, and a non-primitive element such as an object makes
        // asJsonPrimitive throw. Unlike the kotlinx serializer, an unknown string such as "high"
        // returns null rather than Custom.
        return when (json?.asJsonPrimitive?.asString) {
            MFRiskProfileType.CONSERVATIVE -> MFRiskProfileType.Conservative
            MFRiskProfileType.BALANCED -> MFRiskProfileType.Balanced
            MFRiskProfileType.MODERATE -> MFRiskProfileType.Moderate
            MFRiskProfileType.AGGRESSIVE -> MFRiskProfileType.Aggressive
            MFRiskProfileType.CUSTOM -> MFRiskProfileType.Custom
            else -> null
        }
    }
}
