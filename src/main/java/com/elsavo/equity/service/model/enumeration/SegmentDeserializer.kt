/*
 * Gson adapter that reads one comma-separated string into a list of Segments values, keeping input
 * order and duplicates.
 */
package com.elsavo.equity.service.model.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class SegmentDeserializer : JsonDeserializer<List<Segments?>?> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): List<Segments?>? {
        val segments = json?.asJsonPrimitive?.asString
        val segmentsList = mutableListOf<Segments>()

        // A null element gives an empty list rather than null.
        if (segments == null)
            return emptyList()

        // Entries match exactly, so "CASH,FNO" gives [Cash, Fno], while " FNO" with a leading
        // space, lowercase names or an empty string throw.
        segments.split(",").forEach { segment ->
            when (segment) {
                "CDS" -> segmentsList += Segments.Cds
                "FNO" -> segmentsList += Segments.Fno
                "NFO" -> segmentsList += Segments.Nfo
                "BOTH" -> segmentsList += Segments.Both
                "CASH" -> segmentsList += Segments.Cash
                else -> throw Exception("Illegal argument exception:invalid segment type")
            }
        }
        return segmentsList
    }
}
