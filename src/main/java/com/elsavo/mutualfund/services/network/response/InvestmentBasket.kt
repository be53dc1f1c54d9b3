/*
 * Wraps one text field, serializable and parcelable; decoding fails if the content key is absent.
 */
package com.elsavo.mutualfund.services.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class InvestmentBasket(
    val content: String
) : Parcelable
