/*
 * Gson deserializer that maps a JSON string through MFAccountType's invoke; a null or
 * non-primitive element throws instead of falling back.
 */
package com.elsavo.mutualfund.services.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class MFAccountTypeDeserializer : JsonDeserializer<MFAccountType> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): MFAccountType = MFAccountType(json?.asJsonPrimitive?.asString!!)
}
