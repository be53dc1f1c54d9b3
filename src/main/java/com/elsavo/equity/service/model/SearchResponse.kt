/*
 * Adds one Search object, taken from the data key, to the common response.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.Search
import com.google.gson.annotations.SerializedName

class SearchResponse: CommonResponse() {
    @SerializedName("data")
    var data: Search? = null
}
