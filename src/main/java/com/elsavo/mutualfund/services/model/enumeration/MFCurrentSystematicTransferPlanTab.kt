/*
 * Defines four parcelable singleton tabs, each holding a fixed string value. Unlike the other
 * types in this package, it has no factory from a string and no serializer of its own.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class MFCurrentSystematicTransferPlanTab(val value: String): Parcelable {
    @Parcelize
    object CurrentSIP : MFCurrentSystematicTransferPlanTab(CURRENT_SIP)

    @Parcelize
    object CurrentSTP : MFCurrentSystematicTransferPlanTab(CURRENT_STP)

    @Parcelize
    object SystematicWithdrawalPlan : MFCurrentSystematicTransferPlanTab(SWP)

    @Parcelize
    object Trigger : MFCurrentSystematicTransferPlanTab(TRIGGER)

    companion object {
        const val CURRENT_SIP = "SIP"
        const val CURRENT_STP = "STP"
        const val SWP = "SWP"
        /**
         * Case matters here: this value is mixed case, while the others are uppercase
         * abbreviations.
         */
        const val TRIGGER = "Trigger"
    }
}
