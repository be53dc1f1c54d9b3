/*
 * Pairs a key with its lookup values; both fields lack defaults, so both must be present to
 * decode.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class WealthCommonLookup(
    val key: String,
    val values: List<WealthCommonLookupValue>,
)
