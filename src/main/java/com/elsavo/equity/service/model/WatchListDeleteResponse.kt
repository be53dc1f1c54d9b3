/*
 * Response model that adds to CommonResponse a nullable WatchListDelete payload, read from the
 * "data" key.
 */
package com.elsavo.equity.service.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class WatchListDeleteResponse : CommonResponse() {
    @SerializedName("data")
    var data: WatchListDelete? = null
}
