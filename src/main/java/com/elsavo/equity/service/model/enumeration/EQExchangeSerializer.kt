/*
 * Gson adapter that writes an EQExchange as a bare JSON primitive holding its value, the inverse
 * of EQExchangeDeserializer.
 */
package com.elsavo.equity.service.model.enumeration

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class EQExchangeSerializer : JsonSerializer<EQExchange> {
  override fun serialize(src: EQExchange?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
    // Only the wrapped value is emitted, so the exchange appears as a plain string rather than an
    // object.
    return JsonPrimitive(src?.value)
  }
}
