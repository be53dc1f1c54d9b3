/*
 * Three singleton subtypes wrap the strings powerstp, vtp and regular; invoke parses a string back
 * to an object, and MFSTPTypeKotlinXSerializer reads and writes the value as a plain string.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = MFSTPTypeKotlinXSerializer::class)
sealed class MFSTPType(val value: String) : Parcelable {

    companion object {
        const val STP = "stp"
        const val REGULAR = "regular"
        const val VTP = "vtp"
        const val POWERSTP = "powerstp"

        /**
         * Matching is exact, so "stp", "regular" and any unknown string all yield Regular.
         */
        operator fun invoke(value: String): MFSTPType = when (value) {
            "powerstp" -> PowerSTP
            "vtp" -> Vtp
            else -> Regular
        }
    }

    /**
     * Every subtype gets STP here, whatever its value.
     */
    val type: String = STP

    @Parcelize
    object PowerSTP : MFSTPType(POWERSTP), Parcelable

    @Parcelize
    object Vtp : MFSTPType(VTP), Parcelable

    @Parcelize
    object Regular : MFSTPType(REGULAR), Parcelable
}
