/*
 * Extends CommonResponse with a mutable, nullable payload that Gson fills from the "data" JSON
 * key.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.EQAuthorizationGeneratePin
import com.google.gson.annotations.SerializedName

class EQGenerateTPinResponse : CommonResponse() {

    @SerializedName("data")
    var data: EQAuthorizationGeneratePin? = null
}
