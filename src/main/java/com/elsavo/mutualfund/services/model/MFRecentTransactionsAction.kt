/*
 * Models the two actions on a recent transaction as parcelable singletons that each carry a string
 * form. The companion's invoke maps a string back to an action, and the serializer uses both
 * directions.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Encoded as a plain string, so JSON holds "cancel" or "retry" rather than an object.
 */
@Serializable(with = MFRecentTransactionsActionKotlinXSerializer::class)
sealed class MFRecentTransactionsAction(val value: String) : Parcelable {
    @Parcelize
    object Cancel : MFRecentTransactionsAction(CANCEL)

    @Parcelize
    object Retry : MFRecentTransactionsAction(RETRY)


    companion object {
        const val CANCEL = "cancel"
        const val RETRY = "retry"

        // Unrecognised values fall back to Retry.
        operator fun invoke(value: String) = when (value) {
            CANCEL -> Cancel
            RETRY -> Retry
            else -> Retry
        }
    }
}
