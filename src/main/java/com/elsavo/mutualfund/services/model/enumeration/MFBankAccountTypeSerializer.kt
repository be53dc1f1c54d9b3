/*
 * Gson adapter that writes MFBankAccountType as a JSON string primitive holding its code, which is
 * the form MFBankAccountTypeDeserializer reads back.
 */
package com.elsavo.mutualfund.services.model.enumeration

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class MFBankAccountTypeSerializer : JsonSerializer<MFBankAccountType> {
    /**
     * Encodes only the `value` code, for example Savings as "Savings".
     */
    override fun serialize(
        src: MFBankAccountType?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ) = JsonPrimitive(src?.value)
}
