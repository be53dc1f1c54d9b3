/*
 * Carries an optional ValuationCalculator read from the "data" key, beside CommonResponse's
 * fields, and null when absent.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.ValuationCalculator
import com.google.gson.annotations.SerializedName

class ValuationCalculatorResponse : CommonResponse() {
    @SerializedName("data")
    var data: ValuationCalculator? = null
}
