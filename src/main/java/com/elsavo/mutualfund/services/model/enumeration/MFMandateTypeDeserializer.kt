/*
 * Gson adapter that reads a mandate type from a JSON string by passing it to MFMandateType's
 * invoke.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class MFMandateTypeDeserializer : JsonDeserializer<MFMandateType> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MFMandateType {
        // A null json makes the !! throw NullPointerException, and a string that invoke does not
        // know throws IllegalArgumentException.
        return MFMandateType(json?.asJsonPrimitive?.asString!!)
    }
}
