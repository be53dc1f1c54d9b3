package com.elsavo.equity.scenes.model

import com.elsavo.equity.service.model.CommonResponse
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class DDPIStatusResponse : CommonResponse() {
    /**
     * Stays null when the response carries no "data".
     */
    @SerializedName("data")
    var data: DDPI? = null
}
