/*
 * Carries one SymbolMarketDepth object from the data key of the common response, or null
 * otherwise.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.SymbolMarketDepth
import com.google.gson.annotations.SerializedName

class SymbolMarketDepthResponse : CommonResponse() {
    @SerializedName("data")
    var data: SymbolMarketDepth? = null
}
