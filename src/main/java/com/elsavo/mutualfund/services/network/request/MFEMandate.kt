/*
 * Holds one bank mandate's limits, frequency, validity and type, and can be encoded with
 * kotlinx.serialization and passed between Android components as a Parcelable.
 */
package com.elsavo.mutualfund.services.network.request

import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.MFMandateFrequency
import com.elsavo.mutualfund.services.model.enumeration.MFMandateFrequencyKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFMandateType
import com.elsavo.mutualfund.services.model.enumeration.MFMandateTypeKotlinXSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Frequency and type are encoded by their named custom serializers instead of the default enum
 * handling, and no property has a default, so decoding fails on any missing key.
 */
@Serializable
@Parcelize
data class MFEMandate(
    val bankId: String,
    val maximumAmount: Double,
    @Serializable(with = MFMandateFrequencyKotlinXSerializer::class)
    val frequency: MFMandateFrequency,
    val validTill: String,
    val validTillCancel: Boolean,
    @Serializable(with = MFMandateTypeKotlinXSerializer::class)
    val mandateType: MFMandateType,
    val createdFrom: String
): Parcelable
