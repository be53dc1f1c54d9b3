/*
 * Defines the five referral states as Parcelable singletons, each carrying its string code, and
 * maps a code back to its state through the companion's invoke.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = FIReferralStatusKotlinXSerializer::class)
sealed class FIReferralStatus(val value: String): Parcelable {

    companion object {
        const val UNLOCK = "UNLOCK"
        const val EXPIRED = "EXPIRED"
        const val INCOMPLETE = "INCOMPLETE"
        const val REDEEMED = "REDEEMED"
        /**
         * The code is "COMPLETED", not "COMPLETE", so strings must match this spelling.
         */
        const val COMPLETE = "COMPLETED"

        /**
         * Unknown codes fall back to InComplete, so "COMPLETE" without the trailing D yields
         * InComplete.
         */
        operator fun invoke(value: String): FIReferralStatus {
            return when (value) {
                UNLOCK -> UnLock
                EXPIRED -> Expired
                INCOMPLETE -> InComplete
                REDEEMED -> Redeemed
                COMPLETE -> Complete
                else -> InComplete
            }
        }
    }

    /**
     * Parcelize lets each state travel through Android Parcels.
     */
    @Parcelize
    object UnLock: FIReferralStatus(UNLOCK)
    @Parcelize
    object Expired: FIReferralStatus(EXPIRED)
    @Parcelize
    object InComplete: FIReferralStatus(INCOMPLETE)
    @Parcelize
    object Redeemed: FIReferralStatus(REDEEMED)
    @Parcelize
    object Complete: FIReferralStatus(COMPLETE)
}
