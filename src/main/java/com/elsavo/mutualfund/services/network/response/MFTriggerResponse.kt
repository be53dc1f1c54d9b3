/*
 * Extends the base network response with a trigger-scheme list that stays empty when the field is
 * missing.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.MFTriggerScheme
import kotlinx.serialization.Serializable

@Serializable
class MFTriggerResponse : MFNetworkResponse() {
    var data: List<MFTriggerScheme> = emptyList()
}
