/*
 * Response type extending CommonResponse, whose JSON "data" field becomes a nullable AmountInfo.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.AmountInfo
import com.google.gson.annotations.SerializedName

class AmountInfoResponse : CommonResponse() {
    @SerializedName("data")
    var data: AmountInfo? = null
}
