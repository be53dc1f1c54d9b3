/*
 * Holds the cancel-unpledge payload that Gson reads from "data", which stays null if that key is
 * absent.
 */
package com.elsavo.equity.service.model

import com.google.gson.annotations.SerializedName

class EQUnPledgeCancelResponse : CommonResponse() {
    @SerializedName("data") var data: CancelUnPledge? = null
        private set

}
