/*
 * Plain mutable holder for a summary flag and four counts: active triggers, new investment,
 * redemptions and switches.
 */
package com.elsavo.mutualfund.scenes.current_sip.view

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class TriggerPlan(
    var summary: Boolean,
    var activeTriggerCount: Int,
    var newInvestment: Int,
    var redemptionCount: Int,
    var switchCount: Int
)
