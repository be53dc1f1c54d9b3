/*
 * Gson response whose "data" object becomes a WatchlistData, on top of CommonResponse's fields.
 */
package com.elsavo.equity.service.model

import com.google.gson.annotations.SerializedName

class WatchlistGetResponse : CommonResponse() {

    @SerializedName("data")
    var watchlistData: WatchlistData? = null

}
