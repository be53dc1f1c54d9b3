/*
 * Extends CommonResponse with a list of Advisor entries read from the reply's data key.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.equity.service.model.CommonResponse
import com.elsavo.mutualfund.services.model.Advisor
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class AdvisorResponse : CommonResponse(){
    /**
     * Starts as an empty list, but the type still allows null.
     */
    @SerializedName("data")
    var data: List<Advisor>? =  emptyList()
}
