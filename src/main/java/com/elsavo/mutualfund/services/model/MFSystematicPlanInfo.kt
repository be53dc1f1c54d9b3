/*
 * Serializable summary holding a count, a numeric amount and its formatted text, any of which may
 * be null.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.Serializable

@Serializable
data class MFSystematicPlanInfo(
    val count: Int?,
    val amount: Double?,
    val amountFormatted: String?,
)
