package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

/**
 * `MFCurrentSIPActionDeserializer` is a class that implements the `JsonDeserializer` interface in the Gson library.
 * It is responsible for deserializing a JSON string primitive into an `MFSIPAction` object.
 *
 * Usage:
 * To use this deserializer, it needs to be registered with Gson's `GsonBuilder`, and then a Gson instance
 * should be obtained from this builder.
 *
 * Example:
 * ```
 * val mfCurrentSIPActionDeserializer = MFCurrentSIPActionDeserializer()
 * val gsonBuilder = GsonBuilder()
 * gsonBuilder.registerTypeAdapter(MFSIPAction::class.java, mfCurrentSIPActionDeserializer)
 * gson = gsonBuilder.create()
 * ```
 */
class MFCurrentSIPActionDeserializer : JsonDeserializer<MFSIPAction> {
    /**
     * A null json throws a NullPointerException, and an object or array throws an
     * IllegalStateException. A number primitive is read as its text, so 5 becomes "5".
     */
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MFSIPAction = MFSIPAction(json?.asJsonPrimitive?.asString!!)
}
