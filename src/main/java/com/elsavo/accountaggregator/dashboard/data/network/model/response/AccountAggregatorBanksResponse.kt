/*
 * Holds the bank-accounts response decoded with kotlinx.serialization; every property has a
 * default, so a key missing from the payload still decodes.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.response

import kotlinx.serialization.Serializable

/**
 * A missing accounts key gives an empty list rather than null.
 */
@Serializable
data class AccountAggregatorBanksResponse(
    val totalBalance : Double? = null,
    val totalBalanceFormatted: String? =null,
    val fetchedOn: String? =null,
    val lastUpdatedMessage: String? =null,
    val nextUpdateMessage: String? =null,
    val remarks: String? =null,
    val accounts: List<AccountAggregatorBanksList> = emptyList()
)
