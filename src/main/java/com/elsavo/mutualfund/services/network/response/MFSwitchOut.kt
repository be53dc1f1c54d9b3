/*
 * Immutable switch-out figures for a mutual fund, each number paired with a display string,
 * readable by kotlinx.serialization and passable between Android components as a Parcelable.
 */
package com.elsavo.mutualfund.services.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both serializers come from the primary constructor, so renaming or reordering a property changes
 * the serialized field names and the parcel layout.
 */
@Serializable
@Parcelize
data class MFSwitchOut(
    val enabled: Boolean,
    val amount: Double,
    val amountFormatted: String,
    val units: Double,
    val unitsFormatted: String,
    val multiples: Int,
    val minimumAmount: Double,
    val minimumUnits: Double,
    val minimumAmountFormatted: String,
    val minimumUnitsFormatted: String
) : Parcelable
