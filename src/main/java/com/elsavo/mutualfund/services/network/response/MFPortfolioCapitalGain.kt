package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent dashboard key defaults to empty and gives false below; only an explicit null gives
 * null.
 */
@Serializable
data class MFPortfolioCapitalGain(
    @SerialName("mfc")
    val mfCentralData: MFCentralData? = null,
    val dashboard: List<TaxDashboard>? = emptyList(),
){
    // True when any dashboard entry lists at least one scheme; null when there is no dashboard.
    val isHavingSchemeInformation: Boolean? = dashboard?.any { it.schemes.isNotEmpty() }
}
