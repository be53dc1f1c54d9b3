/*
 * Models the re-KYC status reported by the server as a closed set of Parcelable singletons, each
 * carrying its wire string in value. The companion's invoke maps a string back to its singleton,
 * and the custom serializer applies the same mapping when responses are decoded.
 */
package com.elsavo.mutualfund.services.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = MFReKYCCurrentStatusKotlinXSerializer::class)
sealed class MFReKYCCurrentStatus(val value: String) : Parcelable {

    @Parcelize
    data object Failed : MFReKYCCurrentStatus(FAILED)

    @Parcelize
    object YetToStart : MFReKYCCurrentStatus(YETTOSTART)

    @Parcelize
    object InComplete : MFReKYCCurrentStatus(INCOMPLETE)

    @Parcelize
    object InProgress : MFReKYCCurrentStatus(INPROGRESS)

    @Parcelize
    object Complete : MFReKYCCurrentStatus(COMPLETE)

    @Parcelize
    object KycUnderVerification : MFReKYCCurrentStatus(KYCUNDERVERIFICATION)

    @Parcelize
    object KycUnderProcess : MFReKYCCurrentStatus(KYCUNDERPROCESS)

    companion object {
        /**
         * Matching is exact and case-sensitive, so "complete" yields Complete, while "Complete" or
         * an empty string throws IllegalArgumentException instead of falling back to a default.
         */
        operator fun invoke(value: String): MFReKYCCurrentStatus = when (value) {
            FAILED -> Failed
            YETTOSTART -> YetToStart
            INCOMPLETE -> InComplete
            INPROGRESS -> InProgress
            COMPLETE -> Complete
            KYCUNDERVERIFICATION -> KycUnderVerification
            KYCUNDERPROCESS -> KycUnderProcess
            else -> throw IllegalArgumentException("MFReKYCCurrentStatus is not valid")
        }

        //region Constants
        const val FAILED = "failed"
        /**
         * These strings are the wire values that both invoke and the serializer compare against,
         * so editing one changes what is accepted and what is emitted.
         */
        const val YETTOSTART = "yet_to_start"
        const val INCOMPLETE = "incomplete"
        const val INPROGRESS = "in_progress"
        const val COMPLETE = "complete"
        const val KYCUNDERVERIFICATION = "kyc_under_verification"
        const val KYCUNDERPROCESS = "kyc_under_process"
        //endregion
    }
}
