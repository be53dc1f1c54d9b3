/*
 * Gson deserializer that turns a JSON role string into one of the three MFManagementUserRole
 * objects, yielding null for anything else.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * The nullable type argument lets unknown roles come back as null instead of throwing.
 */
class MFManagementUserRoleDeserializer : JsonDeserializer<MFManagementUserRole?> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MFManagementUserRole? {
        // Matching is exact and case-sensitive, so "Admin" or an empty string returns null. A
        // non-primitive element throws from asJsonPrimitive.
        return when (json?.asJsonPrimitive?.asString) {
            MFManagementUserRole.ADMIN -> MFManagementUserRole.Admin
            MFManagementUserRole.ADVISOR -> MFManagementUserRole.Advisor
            MFManagementUserRole.USER -> MFManagementUserRole.User
            else -> null
        }
    }
}
