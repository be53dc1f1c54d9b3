/*
 * Holds an amount and a unit count with their minimums and a multiples value; every numeric field
 * except multiples has optional formatted text.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * It can be serialized with kotlinx.serialization and passed as an Android Parcelable; formatted
 * fields default to null when omitted.
 */
@Serializable
@Parcelize
data class SWPAmount(
    val amount: Double,
    val amountFormatted: String? = null,
    val units: Double,
    val unitsFormatted: String? = null,
    val multiples: Int,
    val minimumAmount: Double,
    val minimumUnits: Double,
    val minimumUnitsFormatted: String? = null,
    val minimumAmountFormatted: String? = null
): Parcelable
