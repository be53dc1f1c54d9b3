/*
 * Holds one mutual fund scheme holding, with its folios nested, as a serializable record.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.response

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so missing keys decode to null, or to an empty list for folios.
 */
@Serializable
data class AccountAggregatorMFList(
    val amcCode: String? = null,
    val schemeCode: String? = null,
    val schemeName: String? = null,
    val currentValue: Double? = null,
    val currentValueFormatted: String? = null,
    val units: Double? = null,
    val avgNav: Double? = null,
    val folios: List<FolioDetails> = listOf()
)
