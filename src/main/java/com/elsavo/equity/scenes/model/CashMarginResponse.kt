/*
 * Adds a CashMargin payload to the shared CommonResponse fields.
 */
package com.elsavo.equity.scenes.model

import com.elsavo.equity.service.model.CommonResponse
import com.google.gson.annotations.SerializedName

class CashMarginResponse : CommonResponse() {
    
    /**
     * Stays null when the JSON has no data key.
     */
    @SerializedName("data")
    var data: CashMargin? = null
}
