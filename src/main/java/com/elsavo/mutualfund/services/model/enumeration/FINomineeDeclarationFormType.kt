/*
 * Models a nominee declaration form choice as three singleton cases, each holding a wire value and
 * a separate display label. Parsing goes through the companion invoke, which the custom serializer
 * calls. Serializing writes back only the wire value and drops the display label.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import kotlinx.serialization.Serializable

@Serializable(with = FINomineeDeclarationFormTypeKotlinXSerializer::class)
sealed class FINomineeDeclarationFormType(val value: String,val displayValue: String) : Parcelable {

    companion object {
        /**
         * Maps an exact, case-sensitive wire string to its case, so "opt-out" yields OptOut. Any
         * other string throws IllegalArgumentException instead of falling back to a default.
         */
        operator fun invoke(value: String): FINomineeDeclarationFormType {
            return when (value) {
                OPT_IN -> OptIn
                NOT_DECLARED -> NotDeclared
                OPT_OUT -> OptOut
                else -> throw IllegalArgumentException("Given argument is not a valid type of the NomineeDeclarationFormType")
            }
        }
        const val OPT_IN = "opt-in"
        private const val OPT_IN_DISPLAY_VALUE = "Opt In"
        const val NOT_DECLARED = "not-declared"
        private const val NOT_DECLARED_DISPLAY_VALUE = "Not Declared"
        const val OPT_OUT = "opt-out"
        private const val OPT_OUT_DISPLAY_VALUE = "Opt Out"
    }

    @Parcelize
    object OptIn: FINomineeDeclarationFormType(OPT_IN, OPT_IN_DISPLAY_VALUE), Parcelable
    @Parcelize
    object OptOut: FINomineeDeclarationFormType(OPT_OUT, OPT_OUT_DISPLAY_VALUE), Parcelable
    @Parcelize
    object NotDeclared: FINomineeDeclarationFormType(NOT_DECLARED, NOT_DECLARED_DISPLAY_VALUE), Parcelable
}
