/*
 * Defines the two portfolio summary tabs as singleton objects, each carrying a fixed string in
 * `value`. Because the sealed base is Parcelable, a tab can be passed inside a Bundle.
 */
package com.elsavo.mutualfund.scenes.portfolio.portfolioMain.model

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("UnsafeOptInUsageError")
@Parcelize
sealed class MFPortfolioSummaryTab(val value: String) : Parcelable {
    data object MFElsaVoPortfolio : MFPortfolioSummaryTab("ElsaVo")

    data object MFExternalPortfolio : MFPortfolioSummaryTab("External")

    companion object
}
