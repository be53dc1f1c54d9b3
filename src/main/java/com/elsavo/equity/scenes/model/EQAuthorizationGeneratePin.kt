package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

/**
 * status is true when the TPIN was generated.
 */
data class EQAuthorizationGeneratePin(
    @SerializedName("status")
    val status: Boolean = false
)
