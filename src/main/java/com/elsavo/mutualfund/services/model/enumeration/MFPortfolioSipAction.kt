/*
 * Defines two parcelable singleton actions, rename and delete, each with a wire value and a
 * display label, and parses wire values back into them.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = MFPortfolioSipActionKotlinXSerializer::class)
@Parcelize
sealed class MFPortfolioSipAction(val value: String, val displayValue: String) :Parcelable {

    companion object {
        const val RENAME = "rename"
        const val DELETE = "delete"
        const val RENAME_DISPLAY = "Rename Portfolio"
        const val DELETE_DISPLAY = "Delete Portfolio"


        /**
         * Parsing is lenient: "delete" gives Delete, while "rename", any unknown string or an
         * empty string gives Rename, so this never throws.
         */
        operator fun invoke(value: String): MFPortfolioSipAction {
            return when(value) {
                DELETE -> Delete
                RENAME -> Rename
                else -> Rename
            }
        }

        /**
         * These objects sit inside the companion object rather than directly under the sealed
         * class.
         */
        @Parcelize
        object Delete : MFPortfolioSipAction(DELETE, DELETE_DISPLAY), Parcelable

        @Parcelize
        object Rename : MFPortfolioSipAction(RENAME, RENAME_DISPLAY), Parcelable

    }
}
