/*
 * Holds one investor's aggregated wealth summary as decoded by kotlinx.serialization, with a
 * total, product and asset lists, fetch time and a status read through its own serializer.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.response

import com.elsavo.accountaggregator.dashboard.data.network.model.enumeration.AggregatorSummaryDataStatus
import com.elsavo.accountaggregator.dashboard.data.network.model.enumeration.AggregatorSummaryDataStatusKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so absent keys decode without error; a missing totalWealth becomes
 * 0.0, while an explicit null stays null.
 */
@Serializable
data class AAInvestorsData(
    val investorId: String? = null,
    val totalWealth: Double? = 0.0,
    val totalWealthFormatted: String? = null,
    val products: List<AAInvestorAssetProductData> = emptyList(),
    val assets: List<AAInvestorAssetProductData> = emptyList(),
    val fetchedOn: String? = null,
    @Serializable(with = AggregatorSummaryDataStatusKotlinXSerializer::class)
    val dataStatus: AggregatorSummaryDataStatus? = null,
    var message: String? = null,
)
