/*
 * A Gson adapter that reads a JSON string primitive into FIBlogPostOrder through its lenient
 * invoke.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class FIBlogPostOrderDeserializer : JsonDeserializer<FIBlogPostOrder> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): FIBlogPostOrder {
        // Null input throws a NullPointerException at !!, while any string maps to Asc or Desc.
        return FIBlogPostOrder(json?.asJsonPrimitive?.asString!!)
    }
}
