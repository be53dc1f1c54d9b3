/*
 * Bundles three Response values for watch lists, positions and holdings, each null until assigned.
 */
package com.elsavo.equity.scenes.model

data class WatchListView(
    var watchList: Response<List<WatchList>, FailureResponse>? = null,
    var position: Response<List<Portfolio>, FailureResponse>? = null,
    var holdings: Response<List<Portfolio>, FailureResponse>? = null,
)
