/*
 * Models the two payment modes as parcelable singletons, with invoke turning a raw string into one
 * of them.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
sealed class MFPaymentMode(val value: String) : Parcelable {

    companion object {
        // Anything other than a pending payment is treated as an SIP alert.
        operator fun invoke(value: String): MFPaymentMode {
            // Matching is exact: "Pending_Payment" gives PendingPayment, while "pending_payment"
            // falls through to AlertSIP.
            return when (value) {
                ALERT_SIP -> AlertSIP
                PENDING_PAYMENT -> PendingPayment
                else -> AlertSIP
            }
        }

        const val ALERT_SIP = "Alert_SIP"
        const val PENDING_PAYMENT = "Pending_Payment"
    }

    @Parcelize
    object AlertSIP : MFPaymentMode(ALERT_SIP)

    @Parcelize
    object PendingPayment : MFPaymentMode(PENDING_PAYMENT)
}
