/*
 * Gson adapter that reads a frequency from a JSON string primitive by handing its text to
 * MFPowerSTPFrequency's invoke.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class MFPowerSTPFrequencyDeserializer: JsonDeserializer<MFPowerSTPFrequency> {
    override fun deserialize(
        jsonElement: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): MFPowerSTPFrequency {
        // A null element makes the safe-call chain null, so the !! throws NullPointerException.
        return jsonElement?.asJsonPrimitive?.asString?.let {
            MFPowerSTPFrequency(it)
        }!!
    }
}
