/*
 * A Gson adapter that reads a JSON string primitive into FIBlogPostOrderBy through its lenient
 * invoke.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class FIBlogPostOrderByDeserializer : JsonDeserializer<FIBlogPostOrderBy> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): FIBlogPostOrderBy {
        // A null element ends in a NullPointerException at the !! assertion.
        return FIBlogPostOrderBy(json?.asJsonPrimitive?.asString!!)
    }
}
