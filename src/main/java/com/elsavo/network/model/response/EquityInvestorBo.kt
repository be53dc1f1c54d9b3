/*
 * Holds one equity investor's registration record decoded with kotlinx.serialization, and derives
 * display text from its status: a call-to-action title, an info-icon flag and a status
 * description.
 */
package com.elsavo.network.model.response

import com.elsavo.network.model.enumeration.EQRegUserStatus
import com.elsavo.network.model.enumeration.EQRegUserStatusKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * Every property has a default (null, or false for partnerEqAccepted), so JSON with missing keys
 * still decodes.
 */
@Serializable
data class EquityInvestorBo(
    val investorId: String? = null,
    val investorName: String? = null,
    val clientId: String? = null,
    val pan: String? = null,
    @Serializable(with = EQRegUserStatusKotlinXSerializer::class)
    val status: EQRegUserStatus? = null,
    val lastUpdatedOn: String? = null,
    val remarks: String? = null,
    val partnerEqAccepted: Boolean? = false,
    val data: EquityInvestorData? = null
) {
    /**
     * Resubmitted, UnderVerification and Registered give an empty title; a null status or any
     * status not listed here falls to the else branch.
     */
    val ctaTitle: String get() = when (status) {
        EQRegUserStatus.Resubmitted -> ""
        EQRegUserStatus.Resubmit -> "Resubmit Application"
        EQRegUserStatus.YetToStart -> "Open Your Equity Account"
        EQRegUserStatus.UnderVerification, EQRegUserStatus.Registered -> ""
        else -> {
            "Continue Equity Registration"
        }
    }

    val infoIcon: Boolean get() = status == EQRegUserStatus.Registered

    /**
     * YetToStart, null and any other unlisted status give an empty description.
     */
    val statusDescription: String get() = when (status) {
        EQRegUserStatus.Resubmitted, EQRegUserStatus.Resubmit -> "Requires Action"
        EQRegUserStatus.UnderVerification -> "Account Under Verification"
        EQRegUserStatus.Registered -> "Registration Complete - Documents Awaited"
        else -> ""
    }
}
