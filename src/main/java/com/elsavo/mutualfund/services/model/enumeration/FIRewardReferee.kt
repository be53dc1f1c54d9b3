/*
 * Holds one referee's reward record, passable between Android components as a Parcelable and
 * encodable with kotlinx.serialization, where status uses its own serializer.
 */
package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Because coupon and coupons have defaults, input without them still decodes, giving null and an
 * empty list.
 */
@Parcelize
@Serializable
data class FIRewardReferee(
    val userId: Int?,
    val name: String,
    val createdOn: String,
    val amount: Double,
    @Serializable(with = FIReferralStatusKotlinXSerializer::class)
    val status: FIReferralStatus,
    val coupon: RewardCoupon? = null,
    val coupons: List<RewardCoupon> = emptyList()
) : Parcelable
