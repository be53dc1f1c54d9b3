/*
 * Maps DDPI status strings to four Parcelable singleton objects and back: from parses an exact
 * uppercase name, and statusName returns the same text.
 */
package com.elsavo.equity.scenes.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class DDPIStatus : Parcelable {
    companion object {
        /**
         * Matching is case-sensitive with no trimming, so "active" throws instead of returning a
         * default.
         */
        fun from(value: String) =
            when (value) {
                "ACTIVE" -> Active
                "REJECTED" -> Rejected
                "SUBMITTED" -> Submitted
                "INACTIVE" -> Inactive

                else -> throw Exception("$value is not a valid DDPIStatus type")
            }
    }

    /**
     * Exhaustive over the sealed subclasses, so adding a subclass needs a new branch here and in
     * from.
     */
    val statusName: String
        get() =
            when (this) {
                is Active -> "ACTIVE"
                is Inactive -> "INACTIVE"
                is Submitted -> "SUBMITTED"
                is Rejected -> "REJECTED"
            }

    @Parcelize
    data object Active : DDPIStatus()

    @Parcelize
    data object Inactive : DDPIStatus()

    @Parcelize
    data object Rejected : DDPIStatus()

    @Parcelize
    data object Submitted : DDPIStatus()
}
