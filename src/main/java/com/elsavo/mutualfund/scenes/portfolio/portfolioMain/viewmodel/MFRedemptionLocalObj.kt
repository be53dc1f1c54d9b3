/*
 * Data class grouping nav, redemptionBank, investedScheme, instRedeem and holdingProfileId, so
 * equality and copy work on these five values.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.viewmodel

import com.elsavo.mutualfund.services.model.MFInvestedScheme

public data class MFRedemptionLocalObj(
    public val nav: Double,
    public val redemptionBank: String,
    public val investedScheme: MFInvestedScheme,
    public val instRedeem: Boolean,
    public val holdingProfileId: String,
)
