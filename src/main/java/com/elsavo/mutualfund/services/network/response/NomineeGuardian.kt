/*
 * Guardian details that kotlinx.serialization can encode and Android can pass as a Parcelable via
 * @Parcelize; only firstName is required, and every other field defaults to null.
 */
package com.elsavo.mutualfund.services.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class NomineeGuardian(
    var firstName: String,
    val middleName: String? = null,
    var lastName: String? = null,
    var dateOfBirth: String? = null,
    var relationship: String? = null,
    var pan: String? = null
): Parcelable
