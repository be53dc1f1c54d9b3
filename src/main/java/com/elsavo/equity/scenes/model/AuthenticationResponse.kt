/*
 * Holds the JSON reply to an authentication call: tokens, a description and a code.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

class AuthenticationResponse {

    @SerializedName("accessToken")
    var accessToken:String? = null

    @SerializedName("desc")
    var desc: String? = null

    @SerializedName("code")
    var code: Int? = 0

    /**
     * With a private setter, only this class or Gson's field reflection can set jti.
     */
    @SerializedName("jti")
    var jti: String? = null
        private set

    @SerializedName("refreshToken")
    var refreshToken:String? = null
}
