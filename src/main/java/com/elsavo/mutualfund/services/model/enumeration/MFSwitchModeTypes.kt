/*
 * Names the full or partial switch mode without any attached data. The value field is the
 * lowercase wire string, and displayValue is the label, which equals MFSwitchMode's FULL and
 * PARTIAL labels.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = MFSwitchModeTypesKotlinXSerializer::class)
sealed class MFSwitchModeTypes(
    val value: String,
    val displayValue: String
) : Parcelable {
    @Parcelize
    object Full : MFSwitchModeTypes(FULL, "All")

    @Parcelize
    object Partial : MFSwitchModeTypes(PARTIAL, "Partial")

    companion object {
        // Anything other than "full" is treated as partial.
        operator fun invoke(value: String): MFSwitchModeTypes {
            return when (value) {
                FULL -> Full
                else -> Partial
            }
        }

        /**
         * This is the only string that maps to Full. Because matching is case-sensitive, both
         * "Full" and "All" fall through to Partial.
         */
        const val FULL = "full"
        const val PARTIAL = "partial"

    }
}
