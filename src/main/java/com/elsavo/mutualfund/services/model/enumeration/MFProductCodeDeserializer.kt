/*
 * A Gson adapter that turns a JSON string into the matching MFProductCode singleton, the read side
 * of MFProductCodeSerializer. It only takes effect once it is registered for MFProductCode on a
 * Gson builder.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class MFProductCodeDeserializer :JsonDeserializer<MFProductCode>{

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MFProductCode? {

        // A null element gives null. An unknown string such as "index" falls to else and also
        // gives null, so callers must handle a missing code. A JSON object or array makes
        // asJsonPrimitive throw.
        return when(json?.asJsonPrimitive?.asString){
            MFProductCode.EQUITY -> MFProductCode.Equity
            MFProductCode.HYBRID -> MFProductCode.Hybrid
            MFProductCode.LIQUID -> MFProductCode.Liquid
            MFProductCode.NFO -> MFProductCode.Nfo
            MFProductCode.DEBT -> MFProductCode.Debt
            MFProductCode.ELSS -> MFProductCode.Elss
            MFProductCode.GOLD -> MFProductCode.Gold
            MFProductCode.SUPERSAVINGS -> MFProductCode.SuperSavings
            MFProductCode.RECOMMENDED -> MFProductCode.Recommended
            MFProductCode.DAAF -> MFProductCode.Daaf
            MFProductCode.GLOBAL -> MFProductCode.Global
            else -> null
        }

    }
}
