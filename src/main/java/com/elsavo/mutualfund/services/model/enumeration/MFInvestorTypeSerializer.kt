/*
 * Writes an MFInvestorType for Gson as a JSON string of its code, the counterpart of
 * MFInvestorTypeDeserializer.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class MFInvestorTypeSerializer: JsonSerializer<MFInvestorType> {
    override fun serialize(
        src: MFInvestorType?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // Writes the code only, e.g. OE becomes "OE".
        return JsonPrimitive(src?.value)
    }
}
