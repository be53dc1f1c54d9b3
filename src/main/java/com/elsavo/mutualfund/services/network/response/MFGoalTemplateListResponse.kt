/*
 * Adds goal template categories, a type nested in MFGoalTemplate, from JSON key "data" to the
 * shared network response; the list starts empty.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.MFGoalTemplate
import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
class MFGoalTemplateListResponse: MFNetworkResponse() {
    @SerializedName("data") var data: List<MFGoalTemplate.MFGoalTemplateCategory> = listOf()
}
