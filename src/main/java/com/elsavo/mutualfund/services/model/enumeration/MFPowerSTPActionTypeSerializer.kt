/*
 * Gson adapter that writes an action type as a JSON string holding its value, the counterpart of
 * MFPowerSTPActionTypeDeserializer for the four known strings.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class MFPowerSTPActionTypeSerializer: JsonSerializer<MFPowerSTPActionType> {

    override fun serialize(
        mfPowerSTPActionType: MFPowerSTPActionType?,
        type: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(mfPowerSTPActionType?.value)
    }
}
