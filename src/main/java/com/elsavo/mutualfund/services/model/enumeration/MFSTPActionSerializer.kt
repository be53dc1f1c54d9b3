/*
 * Gson adapter that writes an MFSTPAction as a JSON string primitive holding its value, the same
 * form MFSTPActionDeserializer reads back.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

internal class MFSTPActionSerializer : JsonSerializer<MFSTPAction?> {
  override fun serialize(
    src: MFSTPAction?,
    typeOfSrc: Type?,
    context: JsonSerializationContext?
  ): JsonElement = JsonPrimitive(src?.value)
}
