/*
 * Serializable value holding one person's name, contact, birth date, relationship, gender and
 * optional address details.
 */
package com.elsavo.network.model.response

import com.elsavo.network.model.request.OBAddressInfo
import kotlinx.serialization.Serializable

/**
 * Only firstName is required; every other property defaults to null, so decoding accepts input
 * that omits it.
 */
@Serializable
data class GuardianNomineeBo(
    val firstName: String,
    val middleName: String? = null,
    val lastName: String? = null,
    val dateOfBirth: String? = null,
    val relationship: String? = null,
    val gender: String? = null,
    val email: String? = null,
    val mobile: String? = null,
    val salutation: String? = null,
    val address: OBAddressInfo? = null,
    val sameNomineeAndGuardianAddress: Boolean? = null
)
