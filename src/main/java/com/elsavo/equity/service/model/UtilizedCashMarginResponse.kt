/*
 * Carries an optional UtilizedCashMargin from the "data" key, left null when the response omits
 * it.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.UtilizedCashMargin
import com.google.gson.annotations.SerializedName

class UtilizedCashMarginResponse : CommonResponse() {
    @SerializedName("data")
    var data: UtilizedCashMargin? = null
}
