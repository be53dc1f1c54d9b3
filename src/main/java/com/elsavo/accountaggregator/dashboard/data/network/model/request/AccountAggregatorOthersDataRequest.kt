/*
 * Carries one investment record for kotlinx serialization, keeping amounts and the date as
 * Strings.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.request

import kotlinx.serialization.Serializable

@Serializable
data class AccountAggregatorOthersDataRequest(
    val id: Int? = null,
    val investorId: String,
    val investmentName: String,
    val units: String,
    val investedValuePerUnit: String,
    val dateOfInvestment: String,
    val totalValue: String,
    val productId:String

)
