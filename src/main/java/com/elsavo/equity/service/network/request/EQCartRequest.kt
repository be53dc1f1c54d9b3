/*
 * Serializable cart payload that ties an investor to app info and to a string map of equity
 * fields, which updateCashFeature fills in.
 */
package com.elsavo.equity.service.network.request

import com.elsavo.equity.service.model.enumeration.EQCashFeature
import com.elsavo.mutualfund.services.network.request.MFAppInfo

import kotlinx.serialization.Serializable

@Serializable
data class EQCartRequest(
    val id: String = "",
    var investorId: String,
    var addedOn: String = "",
    var updatedOn: String = "",
    var appInfo: MFAppInfo,
    val equity: MutableMap<String, String>? = mutableMapOf()
) {
    fun updateCashFeature(amount: Double?, cashFeature: EQCashFeature, clientId: String){
        // A null amount leaves any earlier amount entry in place, and a null equity map turns
        // every put into a no-op.
        if (amount != null) {
            equity?.put("amount" , amount.toString())
        }
        equity?.put("feature" , cashFeature.value)
        equity?.put("clientId" , clientId)
    }
}
