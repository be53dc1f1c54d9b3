package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * This describes the possible trading states for the on-going transaction
 *
 * The [TransactionStatus] class is a sealed class that extends Parcelable,
 * allowing instances to be passed between Android components.
 * Each subclass represents a valid transaction status state.
 * */
@Parcelize
sealed class TransactionStatus(val value: String) : Parcelable {

    @Parcelize object Confirm : TransactionStatus(CONFIRM)
    @Parcelize object PaymentWaiting : TransactionStatus(PAYMENT_WAITING)


    companion object {
        /**
         * The wire string is "payment_awaiting" even though the names say waiting. invoke compares
         * against this exact text.
         */
        const val PAYMENT_WAITING = "payment_awaiting"
        const val CONFIRM = "confirm"

        /**
         * Matching is exact and case-sensitive. Any other string, including an empty one, throws
         * IllegalArgumentException rather than falling back to a default.
         */
        operator fun invoke(value: String): TransactionStatus {
            return when (value) {
                PAYMENT_WAITING -> PaymentWaiting
                CONFIRM -> Confirm
                else -> throw IllegalArgumentException("value should be payment_awaiting or confirm")
            }
        }



    }


}
