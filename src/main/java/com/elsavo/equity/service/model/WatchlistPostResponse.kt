/*
 * Gson response carrying a WatchListPost under "data", in addition to what CommonResponse
 * declares.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.WatchListPost
import com.google.gson.annotations.SerializedName

class WatchlistPostResponse : CommonResponse() {

    @SerializedName("data")
    var data: WatchListPost? = null

}
