/*
 * Gson adapter that builds an MFNotificationChannelType from a JSON primitive by passing its
 * string to MFNotificationChannelType.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class MFNotificationChannelTypeDeserializer : JsonDeserializer<MFNotificationChannelType> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MFNotificationChannelType {
        // There is no !! here, so a null json hands null on to MFNotificationChannelType rather
        // than failing in this method.
        return MFNotificationChannelType(json?.asJsonPrimitive?.asString)
    }
}
