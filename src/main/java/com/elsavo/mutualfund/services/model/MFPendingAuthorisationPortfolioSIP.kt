/*
 * Holds one pending-authorisation portfolio SIP record as an immutable data class that
 * kotlinx.serialization decodes and that Android can pass between components as a Parcelable, with
 * its three enum-typed fields read through their own named serializers.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.MFSIPAction
import com.elsavo.mutualfund.services.model.enumeration.MFSIPActionKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFSIPType
import com.elsavo.mutualfund.services.model.enumeration.MFSIPTypeKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFSTPFrequency
import com.elsavo.mutualfund.services.model.enumeration.MFSTPFrequencyKotlinXSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization treats every property without a default as required, so
 * completedInstallments, nextInstallmentAmount, totalGain, totalGainFormatted and amount must
 * appear in the input even though null is accepted, while absent defaulted fields fall back to
 * null or false. The serializer on actions is applied to each list element, not to the list
 * itself.
 */
@Serializable
@Parcelize
data class MFPendingAuthorisationPortfolioSIP(
    val holdingProfileId: String? = null,
    val portfolioId: String,
    val portfolioName: String,
    val sipDate: Int,
    val bankId: String? = null,
    @Serializable(with = MFSIPTypeKotlinXSerializer::class)
    val portfolioSipType: MFSIPType,
    val referenceId: String,
    val tenure: Int,
    val completedInstallments: Int?,
    val nextInstallmentOn: String? = null,
    val nextInstallmentAmount: Double?,
    val nextInstallmentAmountFormatted: String? = null,
    val category: String,
    val currentValue: Double,
    val currentValueFormatted: String? = null,
    val totalGain: Double?,
    val totalGainFormatted: String?,
    val bankName: String? = null,
    val bankAccountNumber: String,
    val holdingProfileName: String,
    val consumerCode: String? = null,
    val expireMessage: String? = null,
    val installmentSkippedMessage: String? = null,
    val skipped: Boolean = false,
    val expired: Boolean = false,
    val extended: Boolean = false,
    val perpetual: Boolean = false,
    val extendedMessage: String? = null,
    val amount: Double?,
    @Serializable(with = MFSTPFrequencyKotlinXSerializer::class)
    val frequency: MFSTPFrequency? = null,
    val schemes: List<MFSchemeInfo>,
    val actions: List<@Serializable(with = MFSIPActionKotlinXSerializer::class) MFSIPAction>? = null
) : Parcelable
