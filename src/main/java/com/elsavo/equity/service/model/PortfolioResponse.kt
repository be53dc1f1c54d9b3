/*
 * Wraps the data array of Portfolio entries in the common response; it stays empty when the key is
 * absent.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.Portfolio
import com.google.gson.annotations.SerializedName

class PortfolioResponse : CommonResponse() {
    @SerializedName("data")
    var data: List<Portfolio> = emptyList()
}
