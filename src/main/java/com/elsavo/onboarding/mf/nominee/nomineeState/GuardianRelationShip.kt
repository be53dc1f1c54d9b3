/*
 * Pairs a relationship value with its error text, so each can change independently through copy.
 */
package com.elsavo.onboarding.mf.nominee.nomineeState

data class GuardianRelationShip(
    val relationship: String = "",
    val relationshipError: String = ""
)
