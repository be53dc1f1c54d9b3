/*
 * Names four fund asset classes as singletons holding lowercase strings, with encoding and
 * decoding delegated to a custom serializer.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.Serializable

/**
 * With this serializer, a value is written as its lowercase string and read back regardless of
 * letter case.
 */
@Serializable(with = MFAssetTypeKotlinXSerializer::class)
sealed class MFAssetType(val value: String) {
    companion object {
        const val DEBT = "debt"
        const val EQUITY = "equity"
        const val GOLD = "gold"
        const val LIQUID = "liquid"
    }

    object Debt : MFAssetType(value = DEBT)
    object Equity: MFAssetType(value = EQUITY)
    object Gold: MFAssetType(value = GOLD)
    object Liquid: MFAssetType(value = LIQUID)
}
