/*
 * Gson adapter that rebuilds an `EQCashFeature` from a JSON string primitive through the companion
 * `invoke`.
 */
package com.elsavo.equity.service.model.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Type

class EQCashFeatureDeserializer : JsonDeserializer<EQCashFeature> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): EQCashFeature {
        // A null element fails on `!!`, and Gson's `asJsonPrimitive` fails on a non-primitive
        // element.
        val value: String = json?.asJsonPrimitive?.asString!!
        return EQCashFeature(value)
    }
}
