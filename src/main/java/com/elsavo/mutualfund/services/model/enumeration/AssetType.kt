/*
 * Models a closed set of asset groupings, each keeping a lowercase wire string in value, which
 * AssetTypeKotlinXSerializer writes and reads back through the companion's invoke. The companion
 * also gives display titles, either by position or by object. Each object is parcelable, so it can
 * pass through Android bundles.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(AssetTypeKotlinXSerializer::class)
sealed class AssetType(val value: String) : Parcelable {
    @Parcelize
    object Asset : AssetType(ASSET)

    @Parcelize
    object Category : AssetType(CATEGORY)

    @Parcelize
    object FIStyle : AssetType(FI_STYLE)

    @Parcelize
    object CreditQuality : AssetType(CREDIT_QUALITY)

    companion object {
        // Unknown values fall back to Asset.
        operator fun invoke(value: String): AssetType {
            return when (value) {
                ASSET -> Asset
                CATEGORY -> Category
                FI_STYLE -> FIStyle
                CREDIT_QUALITY -> CreditQuality
                else -> Asset
            }
        }

        const val ASSET = "asset"
        const val CATEGORY = "category"
        const val FI_STYLE = "fi_style"
        const val CREDIT_QUALITY = "credit_quality"
        /**
         * Positions 0 and 1 return the raw lowercase constants, while 2 and 3 return spaced,
         * capitalised labels. Any other index gives an empty string.
         */
        fun getTitle(index: Int): String {
            return when (index) {
                0 -> ASSET
                1 -> CATEGORY
                2 -> "FI Style"
                3 -> "Credit Quality"
                else -> ""
            }
        }

        /**
         * The when covers every sealed subclass, so it needs no else branch, and adding a subclass
         * makes this fail to compile until a branch is added. The labels match getTitle for the
         * same positions.
         */
        fun getTitles(index: AssetType): String {
            return when (index) {
                Asset -> ASSET
                Category -> CATEGORY
                FIStyle -> "FI Style"
                CreditQuality -> "Credit Quality"
            }
        }
    }
}
