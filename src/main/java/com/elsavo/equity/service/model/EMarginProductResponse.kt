/*
 * Extends CommonResponse with an EQMarginProduct list, read by Gson from the data key, starting
 * empty.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.EQMarginProduct
import com.google.gson.annotations.SerializedName

class EMarginProductResponse : CommonResponse() {
    @SerializedName("data")
    var data: List<EQMarginProduct> = ArrayList()
}
