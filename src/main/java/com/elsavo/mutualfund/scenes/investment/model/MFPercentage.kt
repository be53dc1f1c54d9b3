/*
 * Holds a mutable, indexed percentage choice with its investment, SIP and amount types and a
 * selection flag.
 */
package com.elsavo.mutualfund.scenes.investment.model

import com.elsavo.mutualfund.scenes.investment.enumeration.MFAmountType
import com.elsavo.mutualfund.services.model.enumeration.MFInvestmentType
import com.elsavo.mutualfund.services.model.enumeration.MFSIPType

/**
 * Only investmentType may be null.
 */
data class MFPercentage(
    var index: Int,
    var investmentType: MFInvestmentType?,
    var percentage: Double,
    var sipType: MFSIPType,
    var ispercentageSelected: Boolean,
    var amountType: MFAmountType
)
