/*
 * Pairs an investor sequence id with a timestamp string, and only the timestamp can be reassigned
 * after construction.
 */
package com.elsavo.equity.scenes.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 0)
data class EquityInvestor(
    @SerializedName("sequenceId")
    val sequenceId : String,
    @SerializedName("timestamp")
    var timestamp: String
)
