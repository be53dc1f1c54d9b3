/*
 * Adds to the common envelope a data list of expiry dates, defaulting to empty.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.FnoExpiryDate
import com.google.gson.annotations.SerializedName

class ContractDateResponse : CommonResponse() {
    @SerializedName("data")
    var data: List<FnoExpiryDate> = listOf()
}
