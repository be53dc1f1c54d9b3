/*
 * Holds one investment record whose units, per-unit value and total are Doubles and whose id is
 * required.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.request

data class AccountAggregatorOtherInvestmentRequest(
    val id: String,
    val investorId: String,
    val investmentName: String,
    val units: Double,
    val investedValuePerUnit: Double,
    val dateOfInvestment: String,
    val totalValue: Double,
    val productId:String

)
