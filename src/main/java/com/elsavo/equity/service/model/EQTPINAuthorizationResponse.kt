/*
 * Holds the Gson-mapped authorization payload found under "data"; its private setter leaves
 * assignment to Gson's reflection.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.EQHoldingsAuthorize
import com.google.gson.annotations.SerializedName

class EQTPINAuthorizationResponse : CommonResponse() {
    @SerializedName("data") var data: EQHoldingsAuthorize? = null
        private set

}
