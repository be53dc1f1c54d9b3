/*
 * Models one answer, serializable and parcelable.
 */
package com.elsavo.mutualfund.services.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Decoding fails unless type and orderId are present; answerId defaults to "0".
 */
@Parcelize
@Serializable
data class Answers(
    var answerId: String? = "0",
    var description: String? = null,
    var type: String,
    var orderId: Int
) : Parcelable
