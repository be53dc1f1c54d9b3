/*
 * Gson response with WithdrawTransactionHistory under "dataValue". It does not extend
 * CommonResponse, so it declares code, details and desc itself.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.WithdrawTransactionHistory
import com.google.gson.annotations.SerializedName

open class WithdrawTransactionResponse {
    @SerializedName("dataValue")
    var data: WithdrawTransactionHistory? = null
    @SerializedName("code")
    var code: Int = 0
    @SerializedName("details")
    var details: String = ""
    @SerializedName("desc")
    var desc: String = ""


}
