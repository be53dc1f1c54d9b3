/*
 * Closed set of four account freeze states. Each state is a singleton tied to its wire string. The
 * companion's invoke maps a string back to its object, so AccountStatus("freeze_pending") returns
 * FreezePending. The objects are Parcelable and kotlinx-serializable, while Gson goes through
 * AccountStatusSerializer and AccountStatusDeserializer.
 */
package com.elsavo.equity.service.model.enumeration

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
sealed class AccountStatus(val value: String): Parcelable {

    @Serializable
    @Parcelize
    object Freeze: AccountStatus(FREEZE)

    @Serializable
    @Parcelize
    object Unfreeze: AccountStatus(UNFREEZE)

    @Serializable
    @Parcelize
    object FreezePending: AccountStatus(FREEZE_PENDING)

    @Serializable
    @Parcelize
    object UnfreezePending: AccountStatus(UNFREEZE_PENDING)

    companion object {
        const val FREEZE = "freeze"
        const val UNFREEZE = "unfreeze"
        const val FREEZE_PENDING = "freeze_pending"
        const val UNFREEZE_PENDING = "unfreeze_pending"


        /**
         * Matching is exact and case-sensitive, so "FREEZE" or any unlisted string throws rather
         * than returning null.
         */
        operator fun invoke(value: String): AccountStatus {
            return when (value) {
                FREEZE -> Freeze
                UNFREEZE -> Unfreeze
                FREEZE_PENDING -> FreezePending
                UNFREEZE_PENDING -> UnfreezePending
                else -> throw Exception("$value is not a valid AccountStatus type")
            }
        }
    }
}
