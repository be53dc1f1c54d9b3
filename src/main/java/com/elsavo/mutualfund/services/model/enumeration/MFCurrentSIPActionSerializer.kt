package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

/**
 * `MFCurrentSIPActionSerializer` is an implementation of Gson's `JsonSerializer` interface.
 * It serializes an `MFSIPAction` object into a JSON primitive holding its value.
 *
 * Usage:
 * ```
 * val serializer = MFCurrentSIPActionSerializer()
 * val gson = GsonBuilder().registerTypeAdapter(MFSIPAction::class.java, serializer).create()
 * ```
 */
class MFCurrentSIPActionSerializer : JsonSerializer<MFSIPAction> {
    /**
     * Writes the bare value rather than an object wrapper, giving the same primitive form that
     * MFCurrentSIPActionDeserializer reads back.
     */
    override fun serialize(
        src: MFSIPAction?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement = JsonPrimitive(src?.value)
}
