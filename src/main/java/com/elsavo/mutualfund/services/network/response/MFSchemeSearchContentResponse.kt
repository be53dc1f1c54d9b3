/*
 * Holds one page of scheme search results, with the total number of pages and a flag for the final
 * page.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.MFScheme
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class MFSchemeSearchContentResponse {

    @SerializedName("content")
    var content: ArrayList<MFScheme> = arrayListOf()

    @SerializedName("totalPages")
    var totalPages: Int = 0

    /**
     * Stays false when the JSON has no last key.
     */
    @SerializedName("last")
    var last: Boolean = false
}
