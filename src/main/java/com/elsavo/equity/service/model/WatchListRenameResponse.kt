package com.elsavo.equity.service.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class WatchListRenameResponse : CommonResponse() {
    /**
     * Stays null when the response has no "data" field; description carries the new name.
     */
    @SerializedName("data")
    var data: WatchListDelete? = null
}
