/*
 * Models the switch transaction type as a sealed, parcelable set of singletons, each carrying the
 * wire string that MFSwitchTypeKotlinXSerializer writes and then turns back into an object through
 * the companion's invoke.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = MFSwitchTypeKotlinXSerializer::class)
sealed class MFSwitchType(val value: String) : Parcelable {
    /**
     * type is SWITCH on every instance, whatever the subtype.
     */
    val type: String = SWITCH

    companion object {
        const val REGULAR = "regular"
        const val REGULAR_BY_DATE = "regular_by_date"

        const val SWITCH: String = "switch"

        @Suppress("Deprecation")
        operator fun invoke(value: String) = when (value) {
            REGULAR_BY_DATE -> RegularByDate
            else -> Regular
        }
    }

    @Parcelize
    object RegularByDate: MFSwitchType(REGULAR_BY_DATE)

    @Parcelize
    object Regular: MFSwitchType(REGULAR)
}
