/*
 * Carries a nullable list of authorization statuses that Gson maps from "data", so callers must
 * check it for null.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.EQAuthorizationStatus
import com.google.gson.annotations.SerializedName

class EQTPINAuthorizationStatusResponse : CommonResponse() {
    @SerializedName("data") var data: List<EQAuthorizationStatus>? = null

}
