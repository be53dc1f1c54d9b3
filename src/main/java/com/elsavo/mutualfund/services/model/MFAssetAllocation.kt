/*
 * Pairs an asset type with its percentage and total amount for kotlinx serialization; the asset
 * goes through a custom serializer, and the formatted amount may be omitted, defaulting to null.
 */
package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.services.model.enumeration.MFAssetType
import com.elsavo.mutualfund.services.model.enumeration.MFAssetTypeKotlinXSerializer
import kotlinx.serialization.Serializable

@Serializable
data class MFAssetAllocation(
    @Serializable(with = MFAssetTypeKotlinXSerializer::class)
    val asset: MFAssetType,
    val percentage: Double,
    val totalAmount: Double,
    val totalAmountFormatted: String?  = null,
)
