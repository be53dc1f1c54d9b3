package com.elsavo.onboarding.mf.nominee.utils

import com.elsavo.onboarding.mf.nominee.nomineeState.GuardianNameErrorType
import java.util.Locale

/**
 * Field rules of the onboarding nominee form. Each check returns the error text to show, or an
 * empty text (null for the contact fields) when the value passes.
 */
object NomineeValidation {

    /** Letters and single spaces only; an empty text passes so that a field can be cleared. */
    val nameValidationRegex = Regex("^[A-Za-z ]*$")

    /** A 10-digit Indian mobile number. */
    val phoneRegex = Regex("^[6-9][0-9]{9}$")

    private val emailRegex = Regex("^[\\w.-]+@[\\w.-]+\\.\\w+$")

    fun hasError(error: String?): Boolean = !error.isNullOrBlank()

    private fun sameName(first: String, second: String): Boolean =
        first.trim().lowercase(Locale.ROOT) == second.trim().lowercase(Locale.ROOT)

    fun nomineeNameValidation(name: String, investorName: String): String = when {
        name.isBlank() || name.trim().length < 2 -> "Please provide nominee’s name"
        !nameValidationRegex.matches(name) -> "Please provide a valid name"
        investorName.isNotBlank() && sameName(name, investorName) -> "Investor and Nominee cannot be same"
        else -> ""
    }

    fun dobValidation(dob: String): String =
        if (dob.isBlank()) "Please provide nominee’s date of birth" else ""

    fun relationshipValidation(relationship: String): String =
        if (relationship.isBlank()) "Please select how the nominee is related to the investor" else ""

    fun guardianRelationshipValidation(relationship: String): String =
        if (relationship.isBlank()) "Please select how the guardian is related to the nominee" else ""

    fun emailValidation(email: String): String? = when {
        email.isBlank() -> "Please enter nominee’s email ID"
        !emailRegex.matches(email.trim()) -> "Please enter a valid email address"
        else -> null
    }

    fun phoneNumberValidation(mobile: String): String? = when {
        mobile.isBlank() -> "Please enter nominee’s mobile number"
        !phoneRegex.matches(mobile.trim()) -> "Please enter a valid mobile number"
        else -> null
    }

    /** Each nominee's share is a whole percentage from 1 to 100. */
    fun validShare(share: Int): String =
        if (share in 1..100) "" else "Please allocate a share between 1% and 100%"

    fun validIdentity(value: String): String =
        if (value.isBlank()) "Please provide nominee’s identity details" else ""

    /**
     * EMPTY means no error. The checks run in the order the errors are ranked: a missing or short
     * name, then characters, then a clash with the investor, then with the nominee.
     */
    fun guardianNameValidation(
        guardianName: String,
        investorName: String,
        nomineeName: String
    ): GuardianNameErrorType = when {
        guardianName.isBlank() || guardianName.trim().length < 2 -> GuardianNameErrorType.INVALID_NAME
        !nameValidationRegex.matches(guardianName) -> GuardianNameErrorType.INVALID_FORMAT
        investorName.isNotBlank() && sameName(guardianName, investorName) -> GuardianNameErrorType.SAME_AS_INVESTOR
        nomineeName.isNotBlank() && sameName(guardianName, nomineeName) -> GuardianNameErrorType.SAME_AS_NOMINEE
        else -> GuardianNameErrorType.EMPTY
    }
}
