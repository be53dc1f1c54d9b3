/*
 * Holds one asset product entry of an investor's aggregated-account data, decoded with
 * kotlinx.serialization; the state field goes through a custom AccountAggStatusState serializer.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.response

import com.elsavo.accountaggregator.dashboard.data.network.model.enumeration.AccountAggStatusState
import com.elsavo.accountaggregator.dashboard.data.network.model.enumeration.AccountAggStatusStateKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * A missing JSON key takes its default: null for most fields, 0.0 for balance and false for
 * pending.
 */
@Serializable
data class AAInvestorAssetProductData(
    val name: String? = null,
    val balance: Double? = 0.0,
    val percentage: String? = null,
    val balanceFormatted: String? = null,
    val pending: Boolean? = false,
    val productImage: Int? = null,
    val totalConsents: Int? = null,
    val yetToFetch: Int? = null,
    @Serializable(with = AccountAggStatusStateKotlinXSerializer::class)
    val state: AccountAggStatusState? = null
)
