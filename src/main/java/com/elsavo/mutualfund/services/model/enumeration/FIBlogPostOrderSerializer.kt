/*
 * A Gson adapter that writes FIBlogPostOrder as its bare wire string, so Asc becomes "asc" and
 * Desc becomes "desc", matching FIBlogPostOrderDeserializer.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class FIBlogPostOrderSerializer : JsonSerializer<FIBlogPostOrder> {
    override fun serialize(src: FIBlogPostOrder?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(src?.value)
    }
}
