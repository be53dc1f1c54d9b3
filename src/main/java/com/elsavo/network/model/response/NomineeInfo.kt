/*
 * Carries one nominee's details as a kotlinx-serializable value, with an optional guardian and
 * address nested inside.
 */
package com.elsavo.network.model.response

import com.elsavo.network.model.request.OBAddressInfo
import kotlinx.serialization.Serializable

/**
 * Decoding fails if name is missing, since it has no default; an absent percentage becomes 100.0,
 * and every other absent field becomes null.
 */
@Serializable
data class NomineeInfo(
    val nomineeId: String? = null,
    val investorId: String? = null,
    val name: String,
    val dateOfBirth: String? = null,
    val relationship: String? = null,
    val email: String? = null,
    val mobile: String? = null,
    val identityType: String? = null,
    val identityNumber: String? = null,
    val guardian: GuardianNomineeBo? = null,
    val percentage: Double = 100.0,
    val address: OBAddressInfo? = null
)
