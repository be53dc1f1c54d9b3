/*
 * Gson serializer that writes an MFJointInvestorType as the JSON string held in its value
 * property.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class MFJointInvestorTypeSerializer: JsonSerializer<MFJointInvestorType> {
    override fun serialize(
        src: MFJointInvestorType?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // The output is a primitive string, not an object with fields.
        return JsonPrimitive(src?.value)
    }

}
