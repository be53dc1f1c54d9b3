/*
 * Pairs an investor id with a source type; equality and hashing cover both.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.enumeration

data class AccountAggregatorKey(
    val investorId: String,
    val source: AccountAggSourceType
)
