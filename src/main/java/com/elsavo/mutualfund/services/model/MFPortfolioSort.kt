/*
 * Carries a portfolio sort choice that can travel in a parcel or as JSON.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so an empty JSON object decodes to an unset sort.
 */
@Parcelize
@Serializable
data class MFPortfolioSort(
    @Serializable(with = MFPortfolioSummarySortByKotlinXSerializer::class)
    val by: MFPortfolioSummarySortBy? = null,
    val type: String?=null,
): Parcelable
