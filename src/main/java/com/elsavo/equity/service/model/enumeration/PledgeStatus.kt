/*
 * Parcelable singletons for the six pledge statuses, each holding its lowercase wire string, with
 * a companion that maps strings back to statuses for the Gson deserializer.
 */
package com.elsavo.equity.service.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PledgeStatus(val value: String): Parcelable {
    @Parcelize
    object Success : PledgeStatus(SUCCESS)

    @Parcelize
    object Failed : PledgeStatus(FAILED)

    @Parcelize
    object Pending : PledgeStatus(PENDING)

    @Parcelize
    object Rejected : PledgeStatus(REJECTED)

    @Parcelize
    object Initiated : PledgeStatus(INITIATED)

    @Parcelize
    object Cancelled : PledgeStatus(CANCELLED)

    companion object {
        /**
         * Matching is exact and case-sensitive, so "Success" or any unknown string lands on
         * Initiated instead of failing.
         */
        operator fun invoke(value: String) = when (value) {
            SUCCESS -> Success
            FAILED -> Failed
            PENDING -> Pending
            REJECTED -> Rejected
            INITIATED -> Initiated
            CANCELLED -> Cancelled
            else -> Initiated
        }

        const val SUCCESS = "success"
        const val FAILED = "failed"
        const val PENDING = "pending"
        const val INITIATED = "initiated"
        const val REJECTED = "rejected"
        const val CANCELLED = "cancelled"
    }
}
