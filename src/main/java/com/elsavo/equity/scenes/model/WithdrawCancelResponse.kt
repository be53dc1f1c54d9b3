/*
 * Gson fills this reply, and keys absent from the JSON keep the 0 and empty-string defaults.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

class WithdrawCancelResponse {

    @SerializedName("code" )
    var code : Int  = 0

    @SerializedName("desc" )
    var desc : String = ""

    @SerializedName("data" )
    var data : String = ""

}
