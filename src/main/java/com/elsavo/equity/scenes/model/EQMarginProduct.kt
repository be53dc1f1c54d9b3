package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * One key/value setting of the e-margin product list (e.g. "mtf.interest.rate").
 */
@Serializable
data class EQMarginProduct(
    @SerializedName("key")
    val key: String = "",
    @SerializedName("value")
    val value: String = ""
)
