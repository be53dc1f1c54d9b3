/*
 * Holds the "data" JSON field as an FnoChainData payload beside CommonResponse's inherited fields.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.FnoChainData
import com.google.gson.annotations.SerializedName

class FnoChainResponse: CommonResponse() {
    @SerializedName("data")
    var data: FnoChainData? = null
}
