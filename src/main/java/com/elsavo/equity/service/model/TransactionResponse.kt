package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.Transaction
import com.google.gson.annotations.SerializedName

class TransactionResponse : CommonResponse() {
    /**
     * Empty when the key is absent.
     */
    @SerializedName("data")
    var data: List<Transaction> = emptyList()
}
