/*
 * Parcelable singletons for the two pledge request kinds, each holding the wire string the Gson
 * adapters read and write.
 */
package com.elsavo.equity.service.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class PledgeRequestType(val value: String): Parcelable {
    @Parcelize
    object Pledge : PledgeRequestType(PLEDGE)

    @Parcelize
    object Unpledge : PledgeRequestType(UNPLEDGE)

    companion object {
        /**
         * Any string other than PLEDGE falls back to Unpledge.
         */
        operator fun invoke(value: String) = when (value) {
            PLEDGE -> Pledge
            else -> Unpledge
        }

        const val PLEDGE = "pledge"
        const val UNPLEDGE = "unpledge"
    }
}
