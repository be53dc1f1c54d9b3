/*
 * Serializable holder that groups the plan lists of one confirmation by kind.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.Serializable

/**
 * Only sips and portfolioSips have defaults, so the other four lists must be passed to the
 * constructor and must be present when decoding.
 */
@Serializable
data class MFSystematicPlanConfirmation(
    var sips: List<MFGroupSip> = emptyList(),
    var portfolioSips: List<MFPendingAuthorisationPortfolioSIP> = emptyList(),
    var swps: List<MFCurrentSWPScheme>,
    var stps: List<MFCurrentSTPScheme>,
    var switches: List<MFCurrentSwitchScheme>,
    var redemptions: List<MFRedemptionScheme>,
)
