/*
 * Two singleton subtypes wrap the option strings "Dividend" and "Growth"; invoke parses a string
 * back to an object, and MFSchemeOptionKotlinXSerializer carries the value as a plain string.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = MFSchemeOptionKotlinXSerializer::class)
sealed class MFSchemeOption(val value: String) : Parcelable {

    companion object {
        const val DIVIDEND = "Dividend"
        const val GROWTH = "Growth"

        /**
         * Matching is case-sensitive, so "dividend" or any unknown string yields Growth.
         */
        operator fun invoke(value: String): MFSchemeOption = when (value) {
            "Dividend" -> Dividend
            else -> Growth
        }
    }

    @Parcelize
    object Dividend : MFSchemeOption(DIVIDEND), Parcelable

    @Parcelize
    object Growth : MFSchemeOption(GROWTH), Parcelable
}
