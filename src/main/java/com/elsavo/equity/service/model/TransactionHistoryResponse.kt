/*
 * Reads a TransactionHistory list from the "data" key alongside the fields inherited from
 * CommonResponse.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.TransactionHistory
import com.google.gson.annotations.SerializedName

class TransactionHistoryResponse: CommonResponse() {
    @SerializedName("data")
    var data: List<TransactionHistory> = emptyList()
}
