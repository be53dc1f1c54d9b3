/*
 * Holds one transaction history record as plain values, pairing each number with a ready-made
 * display string, so it can be serialized and passed between Android components.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Parcelize builds the Parcelable code from the primary constructor, so any new field must go
 * there; the dates and multiplier stay raw strings.
 */
@Serializable
@Parcelize
data class MFPowerSTPTransactionHistory(
    val sourceSchemeValue: Double,
    val sourceSchemeValueFormatted: String,
    val baseStpAmount: Double,
    val baseStpAmountFormatted: String,
    val allocationMultiplier: String,
    val actualStpAmount: Double,
    val actualStpAmountFormatted: String,
    val nav: Double,
    val navFormatted: String,
    val navAsOn: String,
    val units: Double,
    val unitsFormatted: String,
    val transactionDate: String
) : Parcelable
