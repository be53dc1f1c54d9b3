/*
 * Expresses a partial redemption size as either a unit count or an amount, each a single Double,
 * parcelable and serialized through a custom string serializer.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = MFRedeemOptionKotlinXSerializer::class)
sealed class MFRedeemOption : Parcelable {
    @Parcelize
    data class Unit(val value: Double) : MFRedeemOption()

    @Parcelize
    data class Amount(val value: Double) : MFRedeemOption()
}
