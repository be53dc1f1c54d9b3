/*
 * Describes a portfolio dashboard query that kotlinx.serialization can encode and that can be
 * passed between Android components as a Parcelable.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.MFPortfolioViewType
import com.elsavo.mutualfund.services.model.enumeration.MFPortfolioViewTypeKotlinXSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * The view type uses its own serializer and defaults to null, so it may be omitted.
 */
@Serializable
@Parcelize
data class MFPortfolioDashboardRequest(
    val holdingProfileId: String,
    val showZeroHoldings: Boolean,
    val sort: MFPortfolioSort,
    @Serializable(with = MFPortfolioViewTypeKotlinXSerializer::class)
    val type: MFPortfolioViewType? = null,
) : Parcelable
