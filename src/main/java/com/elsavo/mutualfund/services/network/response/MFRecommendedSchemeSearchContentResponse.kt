/*
 * Holds one page of recommended-fund search results: the funds found, how many pages exist in
 * total, and a flag marking the final page.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.MFRecommendedFunds
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class MFRecommendedSchemeSearchContentResponse{
    @SerializedName("selectFunds")
    var selectFunds : ArrayList<MFRecommendedFunds> = arrayListOf()

    @SerializedName("totalPages")
    var totalPages : Int = 0

    @SerializedName("last")
    var last : Boolean = false
}
