/*
 * Carries one nominee's details as a kotlinx serializable record, with guardian and address held
 * as nested objects.
 */
package com.elsavo.network.model.request

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding accepts input with any key missing.
 */
@Serializable
data class Nominee(
    val nomineeId: String? = null,
    val investorId: String? = null,
    val name: String? = null,
    val dateOfBirth: String? = null,
    val relationship: String? = null,
    val percentage: Double? = null,
    val guardian: OBInvestorGuardianInfo? = null,
    val address: OBInvestorAddressInfo? = null
)
