/*
 * Wraps an exit-position reply with the CommonResponse fields; its JSON "data" array becomes a
 * nullable ExitPosition list.
 */
package com.elsavo.equity.scenes.model

import com.elsavo.equity.service.model.CommonResponse
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class ExitPositionResponse: CommonResponse() {
    @SerializedName("data")
    var data : List<ExitPosition>? = null
}
