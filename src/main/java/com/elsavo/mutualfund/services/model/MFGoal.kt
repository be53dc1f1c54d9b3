/*
 * Goal record that kotlinx.serialization can encode and Android can pass in a Parcel; three fields
 * are mutable, and the two nested objects default to null.
 */
package com.elsavo.mutualfund.services.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Both annotations generate code per property, so the nested types must also be serializable and
 * parcelable.
 */
@Serializable
@Parcelize
data class MFGoal(
    var holdingProfileId: String?,
    var goalId: Int,
    var goalName: String,
    val goalType: String,
    val amount: Double,
    val target: String,
    val portfolioType: String?,
    val adjusted: MFInflationModel? = null,
    val riskType: String,
    val questionnaire: Boolean,
    val customAssetAllocation: MFGoalAssetAllocation? = null,
    val additionalInvestment: Boolean,
): Parcelable
