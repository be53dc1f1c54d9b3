/*
 * Gson adapter that turns a JSON string primitive into an MFSTPAction through MFSTPAction.invoke;
 * unknown strings yield null, while a null element fails on the !! assertion.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

internal class MFSTPActionDeserializer : JsonDeserializer<MFSTPAction?> {
  override fun deserialize(
    json: JsonElement?,
    typeOfT: Type?,
    context: JsonDeserializationContext?
  ): MFSTPAction? = MFSTPAction(value = json?.asJsonPrimitive?.asString!!)
}
