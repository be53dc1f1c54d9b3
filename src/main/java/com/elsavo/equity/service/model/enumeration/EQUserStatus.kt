/*
 * Maps the fixed set of user status strings to singleton subtypes, so callers pass statuses as
 * types while value keeps the wire string. The companion invoke turns a string back into its
 * singleton and throws on anything else, and the Gson deserializer relies on it. Each subtype is
 * Parcelable, so a status can be passed in a Bundle.
 */
package com.elsavo.equity.service.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class EQUserStatus(val value: String) : Parcelable {
    data object Active : EQUserStatus(ACTIVE)
    data object InActive : EQUserStatus(INACTIVE)
    data object Dormant : EQUserStatus(DORMANT)
    data object KycInProgress : EQUserStatus(KYC_IN_PROGRESS)
    data object KycOfflineSubmitted : EQUserStatus(KYC_OFFLINE_SUBMITTED)
    data object KycOnlineSubmitted : EQUserStatus(KYC_ONLINE_SUBMITTED)
    data object Closed : EQUserStatus(CLOSED)

    companion object {

        const val ACTIVE = "ACTIVE"
        const val INACTIVE = "INACTIVE"
        const val DORMANT = "DORMANT"
        const val KYC_IN_PROGRESS = "KYC_IN_PROGRESS"
        const val KYC_OFFLINE_SUBMITTED = "KYC_OFFLINE_SUBMITTED"
        const val KYC_ONLINE_SUBMITTED = "KYC_ONLINE_SUBMITTED"
        const val CLOSED = "CLOSED"

        /**
         * Matching is exact and case-sensitive: "ACTIVE" gives Active, but "active" or an empty
         * string reaches the else branch and throws.
         */
        operator fun invoke(value: String): EQUserStatus {
            return when (value) {
                ACTIVE -> Active
                INACTIVE -> InActive
                DORMANT -> Dormant
                KYC_IN_PROGRESS -> KycInProgress
                KYC_OFFLINE_SUBMITTED -> KycOfflineSubmitted
                KYC_ONLINE_SUBMITTED -> KycOnlineSubmitted
                CLOSED -> Closed
                else -> {
                    throw Exception("$value is not a valid EQUserStatus type")
                }
            }
        }
    }
}
