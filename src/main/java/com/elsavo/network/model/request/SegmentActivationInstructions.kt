package com.elsavo.network.model.request

import com.elsavo.network.model.enumeration.AnnualReport
import com.elsavo.network.model.enumeration.AnnualReportSerializer
import com.elsavo.network.model.enumeration.OBEQSegmentStatement
import com.elsavo.network.model.enumeration.OBEQSegmentStatementKotlinXSerializer
import com.elsavo.network.model.enumeration.OBInvestorAffrimation
import com.elsavo.network.model.enumeration.OBInvestorAffrimationKotlinXSerializer
import com.elsavo.network.model.enumeration.RunningAccountAuthorization
import com.elsavo.network.model.enumeration.RunningAccountAuthorizationSerializer

import kotlinx.serialization.Serializable

/**
 * Segment activation instructions. All fields optional.
 */
@Serializable
data class SegmentActivationInstructions(
    @Serializable(with = OBInvestorAffrimationKotlinXSerializer::class)
    val shareEmailWithRTA: OBInvestorAffrimation? = null,
    @Serializable(with = RunningAccountAuthorizationSerializer::class)
    val runningAccountAuthorization: RunningAccountAuthorization? = null,
    @Serializable(with = OBEQSegmentStatementKotlinXSerializer::class)
    val statement: OBEQSegmentStatement? = null,
    @Serializable(with = OBInvestorAffrimationKotlinXSerializer::class)
    val transactionsAndHoldingsStatement: OBInvestorAffrimation? = null,
    @Serializable(with = OBInvestorAffrimationKotlinXSerializer::class)
    val pledge: OBInvestorAffrimation? = null,
    @Serializable(with = OBInvestorAffrimationKotlinXSerializer::class)
    val dividendDirectDeposit: OBInvestorAffrimation? = null,
    @Serializable(with = OBInvestorAffrimationKotlinXSerializer::class)
    val credit: OBInvestorAffrimation? = null,
    @Serializable(with = AnnualReportSerializer::class)
    val annualReport: AnnualReport? = null
)
