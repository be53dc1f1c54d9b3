/*
 * Maps a network response's JSON "data" object to the portfolio capital gain, with annotations for
 * both kotlinx.serialization and Gson.
 */
package com.elsavo.mutualfund.services.network.response

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class MFPortfolioCapitalGainsResponse : MFNetworkResponse() {
    @SerialName("data")
    @SerializedName("data")
    var mfPortfolioCapitalGain: MFPortfolioCapitalGain? = null
        /**
         * Only deserialization sets this, and it stays null when "data" is absent.
         */
        private set
}
