/*
 * Pairs a product id with its name, so one value can be serialized or passed through Android
 * Parcels.
 */
package com.elsavo.mutualfund.services.network.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class FINotificationProduct(
    val productId: String,
    val productName: String,
): Parcelable
