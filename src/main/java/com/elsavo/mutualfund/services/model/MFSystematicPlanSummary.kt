/*
 * Serializable summary of systematic plans: a total amount with its display string and count, plus
 * one breakdown per plan status, where every field may be null.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.Serializable

@Serializable
data class MFSystematicPlanSummary(
    val totalAmount: Double?,
    val totalAmountFormatted: String?,
    val totalCount: Int?,
    val executed: MFSystematicPlanInfo?,
    val yetToExecute: MFSystematicPlanInfo?,
    val failed: MFSystematicPlanInfo?,
    val paused: MFSystematicPlanInfo?,
    val inProcess: MFSystematicPlanInfo?,
)
