/*
 * Gson model for a watchlist: JSON key "scrips" fills watchlistData, and any field may stay null.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.WatchList
import com.google.gson.annotations.SerializedName

data class WatchlistData(

    @field:SerializedName("name")
    var name: String? = null,

    @field:SerializedName("scrips")
    var watchlistData: List<WatchList?>? = null
)
