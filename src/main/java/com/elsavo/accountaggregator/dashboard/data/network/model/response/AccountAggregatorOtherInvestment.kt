/*
 * Models a serializable summary of other investments, with totals, fetch details and investment
 * entries.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.response

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys decode to null or an empty list.
 */
@Serializable
data class AccountAggregatorOtherInvestment(
    val totalValue: String? = null,
    val totalValueFormatted: String? = null,
    val investorId: String? = null,
    val fetchedOn: String? = null,
    val lastUpdatedMessage: String? = null,
    val investments: List<InvestmentDetail> = emptyList()
)
