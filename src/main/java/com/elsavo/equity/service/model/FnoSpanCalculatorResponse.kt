/*
 * Adds an FnoSpanCalculator payload on top of CommonResponse.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.FnoSpanCalculator
import com.google.gson.annotations.SerializedName

class FnoSpanCalculatorResponse: CommonResponse() {
    /**
     * Stays null when the JSON has no "data" key.
     */
    @SerializedName("data")
    var data: FnoSpanCalculator? = null
}
