/*
 * Writes an MFInvestmentType for Gson as a JSON string holding the object's value, the counterpart
 * of MFInvestmentTypeDeserializer.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class MFInvestmentTypeSerializer: JsonSerializer<MFInvestmentType> {
    override fun serialize(
        src: MFInvestmentType?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // SystematicInvestment becomes "sip".
        return JsonPrimitive(src?.value)
    }
}
