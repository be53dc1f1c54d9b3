/*
 * Pairs a guardian name with its error type.
 */
package com.elsavo.onboarding.mf.nominee.nomineeState

/**
 * A new instance starts with an empty name already flagged EMPTY.
 */
data class NomineeGuardianName(
    val guardianName: String = "",
    val guardianNameError: GuardianNameErrorType = GuardianNameErrorType.EMPTY
)
