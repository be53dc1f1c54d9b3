/*
 * Adds one SymbolInfo object from the data key to the common response fields.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.SymbolInfo
import com.google.gson.annotations.SerializedName

class SymbolInfoResponse: CommonResponse() {
    @SerializedName("data")
    var data: SymbolInfo? = null
}
