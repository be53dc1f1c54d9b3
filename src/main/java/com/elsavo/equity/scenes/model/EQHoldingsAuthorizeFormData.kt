/*
 * Holds four form fields, reqid, dpid, apiVersion and transDtls, each optional and left null when
 * absent from the JSON.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

data class EQHoldingsAuthorizeFormData(
        @SerializedName("reqid")    val reqid:String? = null,
    @SerializedName("dpid")    val dpid:String? = null,
    @SerializedName("apiVersion")    val apiVersion:String? = null,
    @SerializedName("transDtls")    val transDtls:String? = null
)
