/*
 * Gson-mapped pledge details: an optional message, a symbols list and "segments" strings, both
 * lists defaulting to empty.
 */
package com.elsavo.equity.scenes.model

import com.google.gson.annotations.SerializedName

class PledgeInfo {
    @SerializedName("message")
    var message: String? = null

    @SerializedName("symbols")
    var symbols: List<symbols> = ArrayList()

    @SerializedName("segments")
    var pledgeSegments: List<String> = ArrayList()
}
