/*
 * Wraps a single string that can be both serialized and parcelled.
 */
package com.elsavo.mutualfund.services.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class InstaRedemption(
    val content: String
) : Parcelable
