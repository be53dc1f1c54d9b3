/*
 * Pairs a nominee name with an error message string.
 */
package com.elsavo.onboarding.mf.nominee.nomineeState

/**
 * Unlike the guardian variant, the error here is plain text and defaults to empty.
 */
data class NomineeName(
    val name: String = "",
    val nameError: String = ""
)
