/*
 * Holds a single investor record taken from the "data" key, null until Gson assigns it.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.EquityInvestor
import com.google.gson.annotations.SerializedName

class EquityInvestorResponse : CommonResponse() {
    @SerializedName("data") var data: EquityInvestor? = null
}
