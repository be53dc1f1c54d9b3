/*
 * Holds one scheme-to-scheme transfer plan, linking a source scheme and folio to a target scheme,
 * with its amount, frequency, installment counts, limits and allowed actions. The class can be
 * written to an Android Parcel through @Parcelize and to or from kotlinx serialization formats.
 * Its enum fields use their own kotlinx serializers.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOption
import com.elsavo.mutualfund.services.model.enumeration.MFDividendOptionKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFSTPAction
import com.elsavo.mutualfund.services.model.enumeration.MFSTPActionKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFSTPFrequency
import com.elsavo.mutualfund.services.model.enumeration.MFSTPFrequencyKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFSTPType
import com.elsavo.mutualfund.services.model.enumeration.MFSTPTypeKotlinXSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * When decoding, every non-null property without a default must be present or kotlinx throws.
 * Properties with defaults may be missing, and by default values equal to their defaults are left
 * out when encoding. completedInstallments accepts an explicit null despite its 0 default, and
 * action may hold null entries. frequency, dayOrDate and showSTPHeader are mutable, so changing
 * them also changes equals and hashCode.
 */
@Parcelize
@Serializable
data class MFCurrentSTPScheme(
    val holdingProfileId: String? = null,
    val holdingProfileName: String? = null,
    val schemeCode: String,
    val schemeName: String,
    val folio: String,
    val goalId: String,
    val goalName: String,
    val units: Double? = null,
    val unitsFormatted: String? = null,
    val amount: Double,
    val amountFormatted: String? = null,
    @Serializable(with = MFSTPFrequencyKotlinXSerializer::class)
    var frequency: MFSTPFrequency,
    val initialInvestment: Double? = null,
    val initialInvestmentFormatted: String? = null,
    @Serializable(with = MFDividendOptionKotlinXSerializer::class)
    val dividendOption: MFDividendOption? = null,
    var dayOrDate: String,
    val completedInstallments: Int? = 0,
    val noOfInstallments: Int,
    val toSchemeCode: String,
    val toSchemeName: String,
    val toCategory: String,
    val toAmcCode: String,
    val category: String,
    val subCategory: String,
    val toSubCategory: String,
    val amcCode: String,
    val totalStpAmount: Double,
    val totalStpAmountFormatted: String? = null,
    @Serializable(with = MFSTPTypeKotlinXSerializer::class)
    val stpType: MFSTPType,
    val stpId: String,
    val action: List<@Serializable(with = MFSTPActionKotlinXSerializer::class) MFSTPAction?>,
    val nextInstallmentOn: String? = null,
    val minimumAmount: Double? = null,
    val maximumAmount: Double? = null,
    val nominalAmount: Double? = null,
    val expectedReturn: Double? = null,
    val inPendingApproval: Boolean = false,
    val isTransactionDay: Boolean = false,
    val isNewTransaction: Boolean = false,
    var showSTPHeader: Pair<Boolean, String>? = null
) : Parcelable
