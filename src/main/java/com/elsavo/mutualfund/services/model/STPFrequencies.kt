/*
 * Holds the "in" and "out" JSON arrays as two lists, and can be passed between Android components
 * as a Parcelable.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class STPFrequencies (
    @SerialName("in")
    val stpIn: List<StpIn> = emptyList(),
    @SerialName("out")
    val stpOut: List<StpOut> = emptyList()
) : Parcelable
