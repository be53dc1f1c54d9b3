/*
 * Gson deserializer that reads a JSON string primitive into an MFDay.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class MFDayDeserializer : JsonDeserializer<MFDay> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): MFDay {
        // Gson's asJsonPrimitive throws if the element is not a primitive. A null element and any
        // unmatched string, such as "saturday", both fall to Friday.
        return when(json?.asJsonPrimitive?.asString) {
            MFDay.MF_MONDAY -> MFDay.Monday
            MFDay.MF_TUESDAY -> MFDay.Tuesday
            MFDay.MF_WEDNESDAY -> MFDay.Wednesday
            MFDay.MF_THURSDAY -> MFDay.Thursday
            else -> MFDay.Friday
        }
    }
}
