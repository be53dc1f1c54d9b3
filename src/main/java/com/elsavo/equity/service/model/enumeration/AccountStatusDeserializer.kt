/*
 * Gson adapter that reads a JSON string into an AccountStatus by passing it to
 * AccountStatus.invoke.
 */
package com.elsavo.equity.service.model.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class AccountStatusDeserializer : JsonDeserializer<AccountStatus> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): AccountStatus? {
        // A null json gives null, but an unrecognised string makes invoke throw, and that
        // exception escapes deserialization.
        return json?.asJsonPrimitive?.asString?.let { AccountStatus.invoke(it) }
    }
}
