/*
 * Represents a switch request's confirm or reject decision as two singleton subclasses, each
 * carrying its wire string. The custom serializer writes that string, so the encoded form is a
 * bare string rather than an object.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = MFSwitchActionKotlinXSerializer::class)
sealed class MFSwitchAction(val value: String) : Parcelable {
    @Parcelize
    object Reject : MFSwitchAction(REJECT)

    @Parcelize
    object Confirm : MFSwitchAction(CONFIRM)

    companion object {
        // Anything other than "confirm" is treated as a rejection.
        operator fun invoke(value: String): MFSwitchAction {
            return when (value) {
                CONFIRM -> Confirm
                else -> Reject
            }
        }

        /**
         * Matching is exact and case-sensitive, so "Confirm" or " confirm" decode as Reject.
         */
        const val CONFIRM = "confirm"
        const val REJECT = "reject"

    }
}
