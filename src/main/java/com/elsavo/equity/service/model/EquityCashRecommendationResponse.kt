/*
 * Maps the "data" JSON array to cash recommendations and is set to an empty list before Gson fills
 * it.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.Recommendation
import com.google.gson.annotations.SerializedName

class EquityCashRecommendationResponse : CommonResponse() {
    @SerializedName("data") var data: List<Recommendation> = emptyList()
}
