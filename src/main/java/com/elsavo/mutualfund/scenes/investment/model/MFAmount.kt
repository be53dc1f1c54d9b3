/*
 * Mutable payload sent with onAmountUpdate: the item index, its investment and SIP type, the
 * entered value, a nullable percentage-mode flag, and which amount field changed.
 */
package com.elsavo.mutualfund.scenes.investment.model

import androidx.compose.runtime.internal.StabilityInferred

import com.elsavo.mutualfund.scenes.investment.enumeration.MFAmountType
import com.elsavo.mutualfund.services.model.enumeration.MFInvestmentType
import com.elsavo.mutualfund.services.model.enumeration.MFSIPType

@StabilityInferred(parameters = 0)
data class MFAmount(
    var index: Int,
    var investmentType: MFInvestmentType?,
    var amount: Double,
    var sipType: MFSIPType,
    var ispercentageSelected: Boolean?,
    var amountType: MFAmountType
)
