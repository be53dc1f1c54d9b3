/*
 * Builds a WithdrawTransactionResponse in two passes: first a plain parse of the whole element,
 * then a separate parse of its "data" member as WithdrawTransactionHistory.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.WithdrawTransactionHistory
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class FIWithdrawTransactionResponseDeserializer : JsonDeserializer<WithdrawTransactionResponse> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): WithdrawTransactionResponse {
        // A new Gson instance is used instead of the context, so this deserializer is not
        // re-entered for the same type.
        val withdrawTransactionResponse = Gson().fromJson(json, WithdrawTransactionResponse::class.java)
        val data = json?.asJsonObject?.get("data")
        // Only an object-valued "data" replaces the first pass's value. A missing, null, array or
        // primitive "data" leaves it unchanged.
        data?.takeIf {
            it.isJsonObject
        }?.let {
            withdrawTransactionResponse.data = Gson().fromJson(it, WithdrawTransactionHistory::class.java)
        }

        return withdrawTransactionResponse
    }
}
