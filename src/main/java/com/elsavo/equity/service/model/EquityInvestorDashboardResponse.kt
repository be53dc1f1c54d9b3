/*
 * Holds one investor dashboard object that Gson parses from "data", left null when that key is
 * absent.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.EquityInvestorDashboard
import com.google.gson.annotations.SerializedName

class EquityInvestorDashboardResponse : CommonResponse() {
    @SerializedName("data") var data: EquityInvestorDashboard? = null
}
