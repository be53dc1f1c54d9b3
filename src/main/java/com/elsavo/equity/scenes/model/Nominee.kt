/*
 * Holds one nominee's name, contact, address, relationship and percentage share as a
 * kotlinx-serializable record whose fields are all optional.
 */
package com.elsavo.equity.scenes.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts input that leaves out any of these keys.
 */
@Serializable
data class Nominee(
    val address: Address? = null,
    val dateOfBirth: String? = null,
    val email: String? = null,
    val firstName: String? = null,
    val gender: String? = null,
    val investorId: String? = null,
    val lastName: String? = null,
    val middleName: String? = null,
    val mobile: String? = null,
    val nomineeId: String? = null,
    val percentage: Int? = null,
    val relationship: String? = null,
    val remark: String? = null,
    val result: Boolean? = null,
    val salutation: String? = null
)
