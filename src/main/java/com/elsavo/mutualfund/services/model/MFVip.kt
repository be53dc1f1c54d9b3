/*
 * Carries minimum, maximum and expected-return amounts, each possibly null, for kotlinx
 * serialization and Android parcels.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class MFVip(
    val minimumAmount: Double?,
    val maximumAmount: Double?,
    val expectedReturn: Double?
):Parcelable
