/*
 * Gson deserializer that maps a step-up frequency string to one of the four MFStepupSIPFrequency
 * objects.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class MFStepupSIPFrequencyDeserializer : JsonDeserializer<MFStepupSIPFrequency?> {
    @Throws(JsonParseException::class)
    override fun deserialize(
        element: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MFStepupSIPFrequency? {

        // Each constant maps to its own object, so "HY" yields HY and "Half-yearly" yields
        // HalfEarly, while any other string or a null element returns null, which callers must
        // handle.
        return  when (element?.asJsonPrimitive?.asString) {
            MFStepupSIPFrequency.HALFYEARLY -> MFStepupSIPFrequency.HalfEarly
            MFStepupSIPFrequency.ANNUALLY   -> MFStepupSIPFrequency.Annually
            MFStepupSIPFrequency.TYPE_HY    -> MFStepupSIPFrequency.HY
            MFStepupSIPFrequency.TYPE_Y     -> MFStepupSIPFrequency.Y
            else -> null
        }
    }
}
