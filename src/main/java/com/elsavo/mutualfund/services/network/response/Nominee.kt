package com.elsavo.mutualfund.services.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * firstName and percentage have no defaults, so kotlinx.serialization rejects JSON missing either;
 * every other field decodes to null when absent.
 */
@Serializable
@Parcelize
data class Nominee(
    var firstName: String,
    val middleName: String? = null,
    val lastName: String? = null,
    var dateOfBirth: String? = null,
    var relationship: String? = null,
    var gender: String? = null,
    var email: String? = null,
    var mobile: String? = null,
    var salutation: String? = null,
    var nomineeId: String? = null,
    var identityType: String? = null,
    var identityNumber: String? = null,
    var address: NomineeAddressData? = null,
    var guardian: NomineeGuardian? = null,
    var percentage: Int
) : Parcelable
