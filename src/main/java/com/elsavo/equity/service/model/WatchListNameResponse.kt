/*
 * Response model that adds to CommonResponse a list of WatchListName entries, read from the "data"
 * key.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.WatchListName
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class WatchListNameResponse : CommonResponse() {
    @SerializedName("data")
    var data: List<WatchListName> = listOf()
}
