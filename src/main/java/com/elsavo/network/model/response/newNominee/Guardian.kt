package com.elsavo.network.model.response.newNominee

import kotlinx.serialization.Serializable

/**
 * Guardian of a minor nominee, as the nominee endpoints return it.
 */
@Serializable
data class Guardian(
    val pan: String? = null,
    val firstName: String? = null,
    val middleName: String? = null,
    val lastName: String? = null,
    val dateOfBirth: String? = null,
    val relationship: String? = null,
    val gender: String? = null,
    val email: String? = null,
    val mobile: String? = null,
    val salutation: String? = null,
    val address: AddressNew? = null,
    val sameNomineeAndGuardianAddress: Boolean? = null
)
