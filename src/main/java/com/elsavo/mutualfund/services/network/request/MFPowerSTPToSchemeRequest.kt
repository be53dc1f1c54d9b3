/*
 * Serializable request body tying a holding profile to an optional scheme code and category, with
 * a newInvestment flag.
 */
package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.Serializable

/**
 * Callers may leave out schemeCode and category, which then default to null, but must always give
 * holdingProfileId and newInvestment.
 */
@Serializable
data class MFPowerSTPToSchemeRequest(
    val holdingProfileId: String, val schemeCode: String? = null, val category: String? = null, val newInvestment: Boolean
)
