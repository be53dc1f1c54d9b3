/*
 * Serializable wrapper holding one systematic plan summary under the property sips.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.Serializable

@Serializable
data class MFInvestmentSummary(val sips: MFSystematicPlanSummary)
