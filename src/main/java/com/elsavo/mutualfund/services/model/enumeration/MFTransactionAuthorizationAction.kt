/*
 * Models the confirm-or-reject choice on a transaction authorization as two parcelable singletons,
 * whose value strings are read and written by MFTransactionAuthorizationActionKotlinXSerializer.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = MFTransactionAuthorizationActionKotlinXSerializer::class)
sealed class MFTransactionAuthorizationAction(val value: String) : Parcelable {

    companion object {
        const val CONFIRM = "confirm"
        const val REJECT = "reject"

        /**
         * Only an exact "confirm" yields Confirm; every other string, including empty or unknown
         * text, yields Reject.
         */
        operator fun invoke(value: String): MFTransactionAuthorizationAction =
            when(value) {
                CONFIRM -> Confirm
                else -> Reject
            }
    }

    @Parcelize
    object Reject: MFTransactionAuthorizationAction(REJECT)

    @Parcelize
    object Confirm: MFTransactionAuthorizationAction(CONFIRM)
}
