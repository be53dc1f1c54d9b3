/*
 * Carries a power STP's amounts, their optional display strings, frequency and OTP reference,
 * passable as an Android Parcelable and encodable with kotlinx.serialization.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcel
import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.MFPowerSTPFrequency
import com.elsavo.mutualfund.services.model.enumeration.MFPowerSTPFrequencyKotlinXSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Fields defaulting to null may be absent when decoding; frequency goes through its named custom
 * serializer.
 */
@Parcelize
@kotlinx.serialization.Serializable
data class MFPowerSTP(
    val targetAmount: Double,
    val additionalInvestmentAmount : Double,
    val targetAmountFormatted: String? = null,
    val additionalInvestmentAmountFormatted: String? = null,
    @Serializable(MFPowerSTPFrequencyKotlinXSerializer::class)
    val frequency: MFPowerSTPFrequency,
    val otpReferenceId: String? = null
): Parcelable
