/*
 * Defines a fixed, parcelable set of blog post categories, each pairing a display label with a
 * category id string, where All has a null id. Because the class is sealed and each member is an
 * object, a when over it can be exhaustive, and every object can travel in a Bundle or Intent.
 */
package com.elsavo.mutualfund.scenes.insights.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class FIBlogPostCategory(
    val value: String,
    val category: String?,
) : Parcelable {
    companion object {
        const val ALL = "All"
        const val MF_RESEARCH = "Mutual Fund Research"
        const val NFO_ = "NFO"
        const val MF_BASIC = "Mutual Fund Basics"
        const val FINANCE = "Personal Finance"
        const val MARKET = "Market Insights"
        const val EQ_RESEARCH = "Equity Research"
    }

    @Parcelize
    object All : FIBlogPostCategory(ALL, null)

    @Parcelize
    object MFResearch : FIBlogPostCategory(MF_RESEARCH, "506")

    @Parcelize
    object Finance : FIBlogPostCategory(FINANCE, "66")

    @Parcelize
    object NFO : FIBlogPostCategory(NFO_, "607")

    @Parcelize
    object MFBasic : FIBlogPostCategory(MF_BASIC, "505")

    @Parcelize
    object Market : FIBlogPostCategory(MARKET, "586")

    @Parcelize
    object EQRESEARCH : FIBlogPostCategory(EQ_RESEARCH, "59")
}
