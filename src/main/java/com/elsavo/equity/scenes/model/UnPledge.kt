/*
 * Holds one unpledge record read from JSON by Gson.
 */
package com.elsavo.equity.scenes.model

import com.elsavo.equity.service.model.enumeration.PledgeStatus
import com.google.gson.annotations.SerializedName

/**
 * The JSON key referenceNo fills clientId, and status must match a PledgeStatus constant for Gson
 * to map it.
 */
data class UnPledge(
    @SerializedName("pledgeNo") val pledgeNo: String,
    @SerializedName("referenceNo") val clientId: String,
    @SerializedName("date") val date: String,
    @SerializedName("message") val message: String,
    @SerializedName("status") val status: PledgeStatus
)
