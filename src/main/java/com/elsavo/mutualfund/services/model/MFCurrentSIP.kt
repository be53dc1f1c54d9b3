/*
 * Bundles three SIP lists into one object that kotlinx.serialization can encode and Android can
 * pass as a Parcelable.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Each list defaults to empty, so decoding still works when a field is missing.
 */
@Serializable
@Parcelize
data class MFCurrentSIP(
    var sips: List<MFCurrentSIPScheme> = emptyList(),
    var portfolioSips: List<MFPortfolioSIP> = emptyList(),
    var extendedSips: List<MFCurrentSIPScheme> = emptyList()
) : Parcelable
