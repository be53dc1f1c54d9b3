/*
 * Holds a guardian's name, birth date, relationship, contact and address details as a serializable
 * request model.
 */
package com.elsavo.network.model.request

import kotlinx.serialization.Serializable

/**
 * Every constructor field is nullable and defaults to null, so partial data is accepted; only
 * firstName, relationship, address and sameNomineeAndGuardianAddress can be reassigned.
 */
@Serializable
data class OBInvestorGuardianInfo(
    var firstName: String? = null,
    val middleName: String? = null,
    val lastName: String? = null,
    val dateOfBirth: String? = null,
    var relationship: String? = null,
    val gender: String? = null,
    val email: String? = null,
    val mobile: String? = null,
    val salutation: String? = null,
    var address: OBInvestorAddressInfo? = null,
    var sameNomineeAndGuardianAddress: Boolean? = null
) {
    // Serialized, but not part of copy/equals/hashCode/toString
    var isChecked: Boolean = true
}
