/*
 * Gson adapter that reads a sort order from a JSON string primitive and passes that string to
 * EQSortOrder(...).
 */
package com.elsavo.equity.service.model.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class SortOrderDeserializer : JsonDeserializer<EQSortOrder> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): EQSortOrder {
        // A null element, or one that is not a primitive, throws here.
        val orderValue = json?.asJsonPrimitive?.asString!!
        return EQSortOrder(orderValue)
    }
}
