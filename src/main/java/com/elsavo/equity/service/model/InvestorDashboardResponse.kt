/*
 * Maps the response's "data" object to an investor dashboard, next to the common response fields.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.InvestorDashboard
import com.google.gson.annotations.SerializedName

class InvestorDashboardResponse : CommonResponse() {
    @SerializedName("data")
    var data: InvestorDashboard? = null
}
