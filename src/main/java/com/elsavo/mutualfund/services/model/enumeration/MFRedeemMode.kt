/*
 * Describes a redemption as full, with a unit count, or partial, with a redeem option; each
 * variant is parcelable.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = MFRedeemModeTypeKotlinXSerializer::class)
sealed class MFRedeemMode(val value: String, val rawValue: String) : Parcelable {
    /**
     * These strings become value, which the serializer writes; rawValue carries a separate
     * lowercase form.
     */
    companion object {
        const val FULL = "All"
        const val PARTIAL = "Partial"
    }
    @Parcelize
    data class Full(val unit: Double): MFRedeemMode(value = FULL, rawValue = "full")

    @Parcelize
    data class Partial(var redeemOption: MFRedeemOption): MFRedeemMode(value = PARTIAL, rawValue = "partial")
}
