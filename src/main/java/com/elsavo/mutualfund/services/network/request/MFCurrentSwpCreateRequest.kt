/*
 * Serializable request body for creating a current SWP, holding the scheme, folio, goal, profile,
 * schedule and amount.
 */
package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.Serializable

/**
 * The last three fields default to null, so callers may omit them.
 */
@Serializable
data class MFCurrentSwpCreateRequest(
    val schemeCode: String,
    val folio: String,
    val goalId: String,
    val dayOrDate: String,
    val holdingProfileId: String,
    val numberOfInstallments: Int,
    val amount: Int,
    val frequency: String,
    val startDate: String? = null,
    val endDate: String? = null,
    val otpReferenceId: String? = null
)
