/*
 * Holds a guardian's name, birth date, contact and address details as a kotlinx-serializable
 * request body, with a default for every field.
 */
package com.elsavo.equity.service.network.request

import kotlinx.serialization.Serializable

/**
 * Only relationship and isChecked are var, so they can change in place; every other field needs
 * copy() to change.
 */
@Serializable
data class Guardian(
    val firstName: String? = null,
    val middleName: String? = null,
    val lastName: String? = null,
    val dateOfBirth: String? = null,
    var relationship: String? = null,
    val gender: String? = null,
    val email: String? = null,
    val mobile: String? = null,
    val salutation: String? = null,
    val address: Address? = null,
    val sameNomineeAndGuardianAddress: Boolean? = null,
    var isChecked: Boolean = false
)
