/*
 * Gson adapter that writes a frequency as a JSON string holding its value, the counterpart of
 * MFPowerSTPFrequencyDeserializer for the three known strings.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class MFPowerSTPFrequencySerializer: JsonSerializer<MFPowerSTPFrequency> {

    override fun serialize(
        mfPowerSTPFrequency: MFPowerSTPFrequency?,
        type: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(mfPowerSTPFrequency?.value)
    }
}
