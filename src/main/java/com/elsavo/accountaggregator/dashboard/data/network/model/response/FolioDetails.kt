/*
 * Holds one folio's units, NAV and current value as nullable fields decoded from a network
 * response.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.response

import kotlinx.serialization.Serializable

/**
 * Only folioNo has no default, so decoding fails when its key is missing from the JSON.
 */
@Serializable
data class FolioDetails(
    val folioNo: String?,
    val units: Double? = null,
    val nav: Double? = null,
    val currentValue: Double? = null,
    val currentValueFormatted: String? = null
)
