package com.elsavo.mutualfund.services.model.enumeration

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A reward coupon of a referee: its pin and the ISO date it expires on; both may be absent.
 */
@Parcelize
@Serializable
data class RewardCoupon(
    val pin: String? = null,
    val expiresOn: String? = null
) : Parcelable
