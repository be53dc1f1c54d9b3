/*
 * Groups MFScheme entries under a name, id and position, both kotlinx-serializable and Parcelable
 * for passing between Android components.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class MFRecommendedFunds(
    val name: String,
    val id: String,
    val position: Int,
    val schemes: ArrayList<MFScheme>
) : Parcelable
