/*
 * Feature-list payload that is both serializable and parcelable; the list defaults to empty when
 * missing.
 */
package com.elsavo.mutualfund.services.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Features(
    var features: List<FeaturesList> = listOf()
) : Parcelable
