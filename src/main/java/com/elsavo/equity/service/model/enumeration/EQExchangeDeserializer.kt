/*
 * Gson adapter that builds an EQExchange from a JSON string primitive by passing its text to
 * EQExchange.
 */
package com.elsavo.equity.service.model.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class EQExchangeDeserializer : JsonDeserializer<EQExchange> {
  /**
   * A null element ends up at the !!, which throws NullPointerException.
   */
  override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): EQExchange =
    EQExchange(json?.asJsonPrimitive?.asString!!)
}
