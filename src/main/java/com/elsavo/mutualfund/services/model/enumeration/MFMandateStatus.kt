/*
 * Models a mandate's status as a closed set of parcelable singletons, each holding the lowercase
 * string used in data. The companion's invoke maps such a string back to its object, so parsing
 * never fails, and kotlinx serialization goes through MandateStatusSerializer.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = MandateStatusSerializer::class)
sealed class MFMandateStatus(val value: String) : Parcelable {

    @Parcelize
    object Pending : MFMandateStatus(PENDING)

    @Parcelize
    object Active : MFMandateStatus(ACTIVE)

    @Parcelize
    object Revoked : MFMandateStatus(REVOKED)

    @Parcelize
    object Failed : MFMandateStatus(FAILED)

    @Parcelize
    object Rejected : MFMandateStatus(REJECTED)

    @Parcelize
    object Expired : MFMandateStatus(EXPIRED)

    companion object {
        /**
         * These constants are the exact wire strings that each object carries as value and that
         * invoke matches against.
         */
        const val PENDING = "pending"
        const val ACTIVE = "active"
        const val FAILED = "failed"
        const val REVOKED = "revoked"
        const val EXPIRED = "expired"
        const val REJECTED = "rejected"

        // Unknown statuses fall back to Active.
        operator fun invoke(value: String) = when (value) {
            // Matching is exact and case-sensitive: "PENDING" or " pending" hits no branch and
            // resolves to Active.
            PENDING -> Pending
            ACTIVE -> Active
            FAILED -> Failed
            REVOKED -> Revoked
            REJECTED -> Rejected
            EXPIRED -> Expired
            else -> Active
        }
    }
}
