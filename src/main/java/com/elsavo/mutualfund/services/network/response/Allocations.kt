/*
 * Carries a list of allocations tagged with an asset type, decoded through kotlinx.serialization
 * and parcelable between Android components.
 */
package com.elsavo.mutualfund.services.network.response

import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.AssetType
import com.elsavo.mutualfund.services.model.enumeration.AssetTypeKotlinXSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both fields default to null when absent.
 */
@Parcelize
@Serializable
data class Allocations(
    @Serializable(with = AssetTypeKotlinXSerializer::class)
    val detailType: AssetType? = null,
    val allocations: List<Allocation>? = null
) : Parcelable
