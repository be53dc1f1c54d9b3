/*
 * Holds a nominee's chosen relationship and the error text shown for it.
 */
package com.elsavo.onboarding.mf.nominee.nomineeState

data class NomineeRelationship(
    val relationship: String = "",
    val relationshipError: String = ""
)
