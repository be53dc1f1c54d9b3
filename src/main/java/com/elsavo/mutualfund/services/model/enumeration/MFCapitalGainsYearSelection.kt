/*
 * Represents the financial year that capital gains are requested for, as two parcelable
 * singletons. Each holds a wire value and a display label, and the companion invoke maps a wire
 * string back to a singleton.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = MFCapitalGainsYearSelectionKotlinXSerializer::class)
sealed class MFCapitalGainsYearSelection(val value: String, val displayValue: String) : Parcelable {
    @Parcelize
    object Current: MFCapitalGainsYearSelection(CURRENT_FY, CURRENT_FY_DISPLAY_VALUE)
    @Parcelize
    object Previous: MFCapitalGainsYearSelection(PREVIOUS_FY, PREVIOUS_FY_DISPLAY_VALUE)

    companion object {
        const val CURRENT_FY = "current"
        const val PREVIOUS_FY = "previous"
        const val CURRENT_FY_DISPLAY_VALUE = "Current FY"
        const val PREVIOUS_FY_DISPLAY_VALUE = "Previous FY"
        /**
         * Only "current" yields Current; every other string, unknown or empty, falls back to
         * Previous.
         */
        operator fun invoke(value: String) = if (value == CURRENT_FY) Current else Previous
    }
}
