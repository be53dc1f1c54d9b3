/*
 * Wraps one SimpleData object under the data key of the common response, or null when absent.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.SimpleData
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class SimpleDataResponse: CommonResponse() {
    @SerializedName("data")
    var data: SimpleData? = null
}
