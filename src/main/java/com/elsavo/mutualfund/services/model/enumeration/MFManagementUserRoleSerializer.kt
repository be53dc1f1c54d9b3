/*
 * Gson serializer that writes an MFManagementUserRole as its lowercase value string: "admin",
 * "advisor" or "user".
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class MFManagementUserRoleSerializer : JsonSerializer<MFManagementUserRole> {
    override fun serialize(
        src: MFManagementUserRole?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // The role is emitted as a JSON string primitive rather than an object.
        return JsonPrimitive(src?.value)
    }
}
