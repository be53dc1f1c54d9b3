/*
 * Gson adapter that turns a JSON string into MFSIPFrequency through its factory, so "monthly"
 * gives Monthly and any other text gives Month.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class MFSIPFrequencyDeserializer : JsonDeserializer<MFSIPFrequency> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MFSIPFrequency {
        // If the element is null, the !! throws a NullPointerException.
        return MFSIPFrequency(json?.asJsonPrimitive?.asString!!)
    }
}
