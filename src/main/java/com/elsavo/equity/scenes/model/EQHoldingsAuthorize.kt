/*
 * Pairs an optional initiateUrl with a required formData object, mapped from JSON by Gson.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

data class EQHoldingsAuthorize (
        @SerializedName("initiateUrl")     val initiateUrl:String? = null,
        @SerializedName("formData")     val formData:EQHoldingsAuthorizeFormData
)
