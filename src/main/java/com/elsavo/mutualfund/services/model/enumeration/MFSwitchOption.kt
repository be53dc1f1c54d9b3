/*
 * Expresses how much a partial switch moves, either as a unit count or as a money amount, with
 * each stored as a Double.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = MFSwitchOptionKotlinXSerializer::class)
sealed class MFSwitchOption : Parcelable {
    @Parcelize
    data class Unit(
        val value: Double
    ) : MFSwitchOption(), Parcelable

    /**
     * Amount and Unit share the same shape, so only the subclass tells the two quantities apart.
     */
    @Parcelize
    data class Amount(
        val value: Double
    ) : MFSwitchOption(), Parcelable

    companion object {
    }
}
