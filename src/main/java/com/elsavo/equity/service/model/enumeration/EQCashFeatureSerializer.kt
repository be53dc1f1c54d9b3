/*
 * Gson adapter that writes an `EQCashFeature` as its bare string code.
 */
package com.elsavo.equity.service.model.enumeration

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class EQCashFeatureSerializer : JsonSerializer<EQCashFeature> {
    override fun serialize(src: EQCashFeature?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // `TransferIn` becomes `"transfer_in"`, which is the same string the deserializer reads
        // back.
        return JsonPrimitive(src?.value)
    }
}
