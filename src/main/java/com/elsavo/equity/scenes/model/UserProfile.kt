/*
 * Holds a user's account profile read by Gson from the JSON keys named in the annotations, and
 * makes it Parcelable so Android components can pass it between each other as one object.
 */
package com.elsavo.equity.scenes.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every parameter has a default, so Kotlin also generates a no-arg constructor and absent JSON
 * keys leave 0 or null. selectedInvestorIndex has no annotation, so Gson maps it by its field
 * name.
 */
@Parcelize
data class UserProfile(
    @SerializedName("userId")
    var userId: Int = 0,
    @SerializedName("emailId")
    var emailId: String? = null,
    @SerializedName("mobile")
    var mobile: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("equityInvestors")
    var equityInvestors: List<EquityInvestors>? = null,
    @SerializedName("plId")
    var plId: Int = 0,
    @SerializedName("availableExchangeAndSegments")
    var availableExchangeAndSegments: ArrayList<String>? = null,
    @SerializedName("preferences")
    var preference: InvestorPreference? = null,
    @SerializedName("charges")
    var charges: List<EQBrokerageLevy>? = null,
    var selectedInvestorIndex: Int = 0,
    @SerializedName("pledgeCutOffMessage")
    var pledgeCutOffMessage: String? = null
) : Parcelable
