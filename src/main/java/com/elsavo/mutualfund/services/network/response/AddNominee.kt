/*
 * Holds one nominee record that kotlinx serialization can decode and that Android can pass between
 * components as a Parcelable.
 */
package com.elsavo.mutualfund.services.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * firstName, relationship, nomineeId and result have no defaults, so decoding fails if the input
 * omits any of them; every other field falls back to null.
 */
@Serializable
@Parcelize
data class AddNominee(
    var firstName: String,
    val middleName: String?= null,
    val lastName: String?= null,
    var dateOfBirth: String?= null,
    var relationship: String,
    var gender: String?= null,
    var email: String?= null,
    var mobile: String?= null,
    var salutation: String?= null,
    var address: Address?= null,
    var investorId: String?= null,
    var nomineeId: String,
    var result: Boolean,
    var remark: String?= null
) : Parcelable
