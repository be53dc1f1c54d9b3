/*
 * Models the portfolio view variants as Parcelable singleton objects with string codes. The
 * companion invoke maps a code back to its object, and the annotated serializer writes value and
 * reads through invoke. A new variant needs a constant, an object and a when branch that all use
 * the same string.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = MFPortfolioViewTypeKotlinXSerializer::class)
sealed class MFPortfolioViewType(val value: String) : Parcelable {
    @Parcelize
    object Portfolio : MFPortfolioViewType(PORTFOLIO)

    @Parcelize
    object Category : MFPortfolioViewType(CATEGORY)

    @Parcelize
    object Asset : MFPortfolioViewType(ASSET)

    @Parcelize
    object SchemeInfo : MFPortfolioViewType(SCHEME_INFO)

    companion object {
        const val PORTFOLIO = "portfolio"
        const val CATEGORY = "category"
        const val ASSET = "asset"
        const val SCHEME_INFO = "scheme_info"

        // Unknown values fall back to Portfolio
        operator fun invoke(value: String): MFPortfolioViewType {
            // Matching is exact, so "SCHEME_INFO" or "scheme-info" falls through to Portfolio.
            return when (value) {
                PORTFOLIO -> Portfolio
                CATEGORY -> Category
                ASSET -> Asset
                SCHEME_INFO -> SchemeInfo
                else -> Portfolio
            }
        }

    }
}
