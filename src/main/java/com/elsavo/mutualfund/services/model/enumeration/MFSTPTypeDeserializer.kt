/*
 * Reads a Gson JSON string primitive and turns it into an MFSTPType through the companion's
 * invoke, so unknown strings become Regular.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class MFSTPTypeDeserializer: JsonDeserializer<MFSTPType> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MFSTPType {
        // A null element fails the !! with a NullPointerException, and a non-primitive element
        // makes Gson throw instead of falling back.
        val type = json?.asJsonPrimitive!!
        return MFSTPType(type.asString!!)
    }
}
