package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A coupon handed out for a referral reward: its code (pin) and when it expires, if it does.
 */
@Parcelize
@Serializable
data class RewardCoupon(
    val pin: String? = null,
    val expiresOn: String? = null
) : Parcelable
