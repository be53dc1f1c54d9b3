/*
 * Verification states of a UPI ID field, each a singleton.
 */
package com.elsavo.mutualfund.compose.mandate.component

/**
 * These are mutable properties on singletons, so a value set persists for every later use of that
 * state.
 */
sealed class MFVpaFieldStatus(
    var tickMessage: String = "",
    var upiID: String = "",
    var isShown: Boolean = false,
) {
    data object IsLocalVerificationFailed : MFVpaFieldStatus()
    data object IsVerificationFailed : MFVpaFieldStatus()
    data object IsVerified : MFVpaFieldStatus()
    data object IsLoading : MFVpaFieldStatus()
    data object DoVerification : MFVpaFieldStatus()
}
