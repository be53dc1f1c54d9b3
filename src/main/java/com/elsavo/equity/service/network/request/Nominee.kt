/*
 * Holds one nominee's personal details, address, optional guardian and share percentage as a
 * serializable request model.
 */
package com.elsavo.equity.service.network.request

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding accepts any subset of keys; a missing percentage
 * becomes 5, and percentage is the only property that can be reassigned.
 */
@Serializable
data class Nominee(
    val firstName: String? = null,
    val middleName: String? = null,
    val lastName: String? = null,
    val dateOfBirth: String? = null,
    val relationship: String? = null,
    val gender: String? = null,
    val email: String? = null,
    val mobile: String? = null,
    val salutation: String? = null,
    val address: Address? = null,
    var percentage: Int = 5,
    val nomineeId: String? = null,
    val guardian: Guardian? = null
)
