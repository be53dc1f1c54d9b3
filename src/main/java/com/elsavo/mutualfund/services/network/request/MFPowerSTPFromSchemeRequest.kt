/*
 * Serializable request body holding a profile id, an optional scheme code or category, and a
 * new-investment flag.
 */
package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.Serializable

/**
 * Callers may omit schemeCode and category, which default to null.
 */
@Serializable
data class MFPowerSTPFromSchemeRequest(
    val holdingProfileId: String,
    val schemeCode: String? = null,
    val category: String? = null,
    val newInvestment: Boolean
)
