/*
 * Lets Gson turn a JSON string code such as "MF" into the matching FIProduct singleton. Unknown
 * input yields null instead of an exception.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class FIProductDeserializer : JsonDeserializer<FIProduct> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): FIProduct? {
        // Matching is exact and case-sensitive, so "mf" yields null. A null json also yields null.
        // An object or array makes asJsonPrimitive throw IllegalStateException.
        val product: FIProduct? = when (json?.asJsonPrimitive?.asString) {
            "CIBIL" -> FIProduct.Cibil
            "INSURANCE" ->  FIProduct.Insurance
            "MF" -> FIProduct.MutualFund
            "FD" -> FIProduct.FixedDeposit
            "NPS" -> FIProduct.Nps
            "EMANDATE" -> FIProduct.EMandate
            "EQUITY" -> FIProduct.Equity
            else -> null
        }
        return product
    }
}
