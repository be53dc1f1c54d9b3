/*
 * Holds a guardian's personal details and optional address for a serializable request, with every
 * field nullable and defaulting to null so any subset can be supplied.
 */
package com.elsavo.network.model.request

import kotlinx.serialization.Serializable

/**
 * Only firstName, relationship, address and the same-address flag are var, so these four can be
 * reassigned after construction, while the rest stay fixed.
 */
@Serializable
data class OBInvestorGuardianInfoReview(
    var firstName: String? = null,
    val middleName: String? = null,
    val lastName: String? = null,
    val dateOfBirth: String? = null,
    var relationship: String? = null,
    val gender: String? = null,
    val email: String? = null,
    val mobile: String? = null,
    val salutation: String? = null,
    var address: OBInvestorAddressInfoReview? = null,
    var sameNomineeAndGuardianAddress: Boolean? = null
) {
    // Serialized, but kept out of equals, hashCode, toString and copy
    var isChecked: Boolean = true
}
