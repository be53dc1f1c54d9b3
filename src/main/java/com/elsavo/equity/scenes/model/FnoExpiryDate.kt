/*
 * Gson model pairing an expiry date with its epoch, both kept as strings.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

data class FnoExpiryDate(
    @SerializedName("expiryDate") val expiryDate: String,
    @SerializedName("epoch") val epoch: String
)
