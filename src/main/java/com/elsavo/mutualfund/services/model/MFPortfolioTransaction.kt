/*
 * Models one mutual fund holding that can be decoded with kotlinx.serialization and passed between
 * Android components as a Parcelable. Raw numbers such as units, amount and nav sit beside
 * optional preformatted strings, and the actions list goes through a custom enum serializer.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.MFPortfolioViewActionType
import com.elsavo.mutualfund.services.model.enumeration.MFPortfolioViewActionTypeKotlinXSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * When decoding, a field with a default may be missing, but gainsFormatted, category, subCategory
 * and the other fields without defaults must be present or decoding fails. investmentCost defaults
 * to 0.0 rather than null. holdingProfileName is the only var, so it can change after
 * construction.
 */
@Serializable
@Parcelize
data class MFPortfolioTransaction(
    val amcCode: String,
    val online: Boolean,
    val sip: Boolean,
    val schemeCode: String,
    val schemeName: String,
    val navAsOn: String,
    val folio: String,
    val holdingProfileId: String? = null,
    val units: Double,
    val redemptionBank: String? = null,
    val redemptionBankName: String? = null,
    val unitsFormatted: String? = null,
    val amountFormatted: String? = null,
    val amount: Double,
    val nav: Double,
    val navChange: Double,
    val navChangePercentage: Double,
    val navFormatted: String? = null,
    val investmentCost: Double? = 0.0,
    val investmentCostFormatted: String? = null,
    val gainPercentage: Double? = null,
    val gainPercentageFormatted: String,
    val gains: Double? = null,
    val gainsFormatted: String,
    val annualizedReturnsFormatted: String? = null,
    val annualizedReturns: Double? = null,
    val category: String,
    val subCategory: String,
    val percentage: Double? = null,
    val actions: List<@Serializable(with = MFPortfolioViewActionTypeKotlinXSerializer::class) MFPortfolioViewActionType> = emptyList(),
    val mobile: String? = null,
    val email: String? = null,
    var holdingProfileName: String? = null,
    val tags: List<String>? = emptyList()
) : Parcelable
