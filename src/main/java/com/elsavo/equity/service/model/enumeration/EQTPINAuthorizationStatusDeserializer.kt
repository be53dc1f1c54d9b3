/*
 * Gson deserializer that turns a JSON string into an EQTPINAuthorizationStatus through its invoke,
 * so unknown strings yield Failed.
 */
package com.elsavo.equity.service.model.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class EQTPINAuthorizationStatusDeserializer : JsonDeserializer<EQTPINAuthorizationStatus> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): EQTPINAuthorizationStatus {
        // A null element fails the non-null assertion, and a non-primitive element throws from
        // asJsonPrimitive.
        return EQTPINAuthorizationStatus(json?.asJsonPrimitive?.asString!!)
    }
}
