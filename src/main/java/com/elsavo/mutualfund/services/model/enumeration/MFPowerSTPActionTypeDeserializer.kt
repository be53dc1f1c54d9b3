/*
 * Gson adapter that reads an action type from a JSON string primitive by handing its text to
 * MFPowerSTPActionType's invoke.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class MFPowerSTPActionTypeDeserializer: JsonDeserializer<MFPowerSTPActionType> {

    override fun deserialize(
        jsonElement: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MFPowerSTPActionType {
        // A null element makes the safe-call chain null, so the !! throws NullPointerException.
        return jsonElement?.asJsonPrimitive?.asString?.let {
            MFPowerSTPActionType(it)
        }!!
    }
}
