/*
 * Gson adapter that reads a JSON string primitive and maps it to a frequency through the companion
 * factory.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class MFMandateFrequencyDeserializer : JsonDeserializer<MFMandateFrequency> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): MFMandateFrequency {
        // A null element fails on the !! assertion; any string other than "d" decodes to Day.
        return MFMandateFrequency(json?.asJsonPrimitive?.asString!!)
    }
}
