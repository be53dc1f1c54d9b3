/*
 * Lets Gson turn a JSON string primitive into a DDPIStatus by passing its text to DDPIStatus.from.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class DDPIStatusDeserializer : JsonDeserializer<DDPIStatus> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): DDPIStatus? =
        json?.asJsonPrimitive?.asString?.let {
            // Unknown text makes from throw, so decoding stops instead of yielding null.
            DDPIStatus.from(it)
        }
}
