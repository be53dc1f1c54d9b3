/*
 * Models the SWP type as a sealed parcelable class with a single singleton, Regular, whose value
 * string is what MFSwpTypeKotlinXSerializer exchanges.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = MFSwpTypeKotlinXSerializer::class)
sealed class MFSwpType(val value: String): Parcelable {
    /**
     * type is SWP on every instance.
     */
    val type: String = SWP
    companion object {
        const val REGULAR = "regular"
        const val SWP = "swp"

        /**
         * Only the exact string "regular" is accepted; anything else, including a different case
         * such as "Regular", throws a plain Exception.
         */
        operator fun invoke(value: String): MFSwpType = when (value) {
            REGULAR -> Regular
            else -> {
                throw Exception("Illegal Argument Exception: value should be Regular type")
            }
        }
    }

    @Parcelize
    object Regular: MFSwpType(REGULAR)
}
