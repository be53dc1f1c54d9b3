/*
 * Holds the inputs of an asset allocation query, serializable with kotlinx and parcelable for
 * passing between Android components.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.AssetType
import com.elsavo.mutualfund.services.model.enumeration.AssetTypeKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.Duration
import com.elsavo.mutualfund.services.model.enumeration.DurationKotlinXSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Only portfolioId is required; detailType, unlike the other fields, is a var and can change after
 * construction.
 */
@Parcelize
@Serializable
data class AssetAllocationRequest(
    val holdingProfileId: String? = null,
    val portfolioId: String,
    @Serializable(with = AssetTypeKotlinXSerializer::class)
    var detailType: AssetType? = null,
    @Serializable(with = DurationKotlinXSerializer::class)
    val duration: Duration? = null,
) : Parcelable
