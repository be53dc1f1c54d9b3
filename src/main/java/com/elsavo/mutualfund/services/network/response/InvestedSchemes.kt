/*
 * Holds one invested scheme entry, which kotlinx.serialization can decode and Parcelize makes
 * Parcelable so it can pass between Android components.
 */
package com.elsavo.mutualfund.services.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Fields with defaults may be left out of the input, and a missing invest becomes true. If any
 * field without a default is missing, such as redemption or bankId, decoding fails.
 */
@Serializable
@Parcelize
data class InvestedSchemes (
    val schemeName: String,
    val schemeCode: String,
    val folio: String,
    val goalName: String,
    val goalId: String,
    val units: Double,
    val unitsFormatted: String,
    val currentAmount: Double? = null,
    val currentAmountFormatted: String? = null,
    val investedAmount: Double? = null,
    val investedAmountFormatted: String? = null,
    val invest: Boolean? = true,
    val switchOut: MFSwitchOut? = null,
    val redemption: MFRedemption,
    val instantRedemption:Boolean,
    val bankId: String,
    val option: String? =null,
    val dividendOption: String? = null
): Parcelable
