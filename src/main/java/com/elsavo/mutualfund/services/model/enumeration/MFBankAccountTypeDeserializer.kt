/*
 * Gson adapter that reads a JSON string and maps it through MFBankAccountType's invoke, so unknown
 * codes become Current.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class MFBankAccountTypeDeserializer : JsonDeserializer<MFBankAccountType> {
    /**
     * A JSON null makes `!!` throw, and a non-primitive element throws in asJsonPrimitive.
     */
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ) = MFBankAccountType(json?.asJsonPrimitive?.asString!!)
}
