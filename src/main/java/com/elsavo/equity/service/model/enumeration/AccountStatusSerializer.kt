/*
 * Gson adapter that writes an AccountStatus as its plain string value, so FreezePending becomes
 * "freeze_pending".
 */
package com.elsavo.equity.service.model.enumeration

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class AccountStatusSerializer : JsonSerializer<AccountStatus> {
    override fun serialize(
        src: AccountStatus?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // It writes value instead of the object, which lets the output round-trip through
        // AccountStatus.invoke in the deserializer.
        return JsonPrimitive(src?.value)
    }
}
