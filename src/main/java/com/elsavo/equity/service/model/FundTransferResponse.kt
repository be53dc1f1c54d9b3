/*
 * Wraps a FundTransfer payload in a CommonResponse.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.FundTransfer
import com.google.gson.annotations.SerializedName

class FundTransferResponse: CommonResponse() {
    /**
     * The JSON key "data" maps to fundTransferData on the Kotlin side.
     */
    @SerializedName("data")
    var fundTransferData: FundTransfer? = null
}
