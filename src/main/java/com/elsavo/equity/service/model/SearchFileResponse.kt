/*
 * Groups SearchFile lists under the top-level keys ALL, NSE, BSE, NFO and CDS, without the common
 * response fields.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.SearchFile
import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, any missing key leaves an empty list.
 */
class SearchFileResponse(
    @SerializedName("ALL")
    var all: List<SearchFile> = emptyList(),
    @SerializedName("NSE")
    var nse: List<SearchFile> = emptyList(),
    @SerializedName("BSE")
    var bse: List<SearchFile> = emptyList(),
    @SerializedName("NFO")
    var nfo: List<SearchFile> = emptyList(),
    @SerializedName("CDS")
    var cds: List<SearchFile> = emptyList(),

    )
