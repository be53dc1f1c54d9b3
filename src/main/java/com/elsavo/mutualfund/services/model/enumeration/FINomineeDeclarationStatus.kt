/*
 * Represents a nominee declaration's processing status as five parcelable singleton cases, each
 * tied to one wire string. The companion constants hold those strings, and invoke turns a string
 * back into its case. The matching serializer uses both directions.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import kotlinx.serialization.Serializable

@Serializable(with = FINomineeDeclarationStatusKotlinXSerializer::class)
sealed class FINomineeDeclarationStatus(val value: String) : Parcelable {
    companion object {
        const val INITIATED = "initiated"
        const val IN_PROCESS = "in_process"
        const val ACCEPTED = "accepted"
        const val REJECTED = "rejected"
        const val IN_COMPLETE = "incomplete"
        /**
         * Matching is exact and case-sensitive: "in_process" gives InProcess, while "incomplete"
         * gives InComplete. Any unlisted string throws IllegalArgumentException rather than
         * returning a default.
         */
        operator fun invoke(value: String): FINomineeDeclarationStatus {
            return when (value) {
                ACCEPTED -> Accepted
                IN_COMPLETE -> InComplete
                REJECTED -> Rejected
                INITIATED -> Initiated
                IN_PROCESS -> InProcess
                else -> throw IllegalArgumentException("Given argument is not a valid type of the FINomineeDeclarationStatus")
            }
        }
    }

    @Parcelize
    object InProcess: FINomineeDeclarationStatus(IN_PROCESS), Parcelable
    @Parcelize
    object Initiated: FINomineeDeclarationStatus(INITIATED), Parcelable
    @Parcelize
    object Accepted: FINomineeDeclarationStatus(ACCEPTED), Parcelable
    @Parcelize
    object Rejected: FINomineeDeclarationStatus(REJECTED), Parcelable
    @Parcelize
    object InComplete: FINomineeDeclarationStatus(IN_COMPLETE), Parcelable

}
