/*
 * Holds one feature entry from a network response, built to be both kotlinx-serializable and
 * Android-parcelable.
 */
package com.elsavo.mutualfund.services.network.response

import android.os.Parcelable
import com.elsavo.mutualfund.services.model.enumeration.FIOTPTypeProduct
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * workflows and channels default to empty arrays when the payload omits them, but stay nullable.
 */
@Serializable
@Parcelize
data class FeaturesList(

    val enabled: Boolean,
    val featureId: String?,
    val featureName: String?,
    val productId: FIOTPTypeProduct?,
    val workflows: Array<String>? = arrayOf(),
    val channels: Array<Int>? = arrayOf()

):Parcelable
