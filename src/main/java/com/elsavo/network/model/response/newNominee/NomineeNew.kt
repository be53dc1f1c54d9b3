/*
 * Holds one nominee's details as a kotlinx-serializable value, with nested address and guardian
 * objects.
 */
package com.elsavo.network.model.response.newNominee

import kotlinx.serialization.Serializable

/**
 * Only firstName, relationship and percentage have no defaults, so decoding fails when any of them
 * is missing; every other field defaults to null, except sameNomineeAndGuardianAddress, which
 * defaults to false.
 */
@Serializable
data class NomineeNew(
    val firstName: String,
    val middleName: String? = null,
    val lastName: String? = null,
    val dateOfBirth: String? = null,
    val relationship: String,
    val gender: String? = null,
    val email: String? = null,
    val mobile: String? = null,
    val salutation : String? = null,
    val address: AddressNew? = null,
    val percentage: Int,
    val nomineeId: String? = null,
    val identityType: String? = null,
    val identityNumber: String? = null,
    val sameInvestorAndNomineeAddress: Boolean? = null,
    val sameNomineeAndGuardianAddress : Boolean? = false,
    val guardian: Guardian? = null,
    val investorId: String? = null,
    val editable: Boolean? = null,
    val removable: Boolean? = null,
    val status: String? = null,
    val isMfProduct: Boolean? = null
)
