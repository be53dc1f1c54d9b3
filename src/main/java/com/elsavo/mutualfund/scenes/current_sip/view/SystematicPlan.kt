/*
 * Holds plan counts, a total and flags; only holdingProfile and holdingProfileName can change
 * after construction.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

data class SystematicPlan(
    val summary: Boolean,
    var holdingProfile: Boolean,
    val sort: Boolean,
    val activeSip: Int,
    val totalAmount: Double,
    val daily: Int,
    val monthly: Int,
    val weekly: Int,
    var holdingProfileName: String?
)
