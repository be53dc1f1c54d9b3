/*
 * Serializable mandate request payload; ecsDate is the only field without a default.
 */
package com.elsavo.mutualfund.services.network.request

import com.elsavo.mutualfund.services.model.enumeration.MFSIPType
import kotlinx.serialization.Serializable

@Serializable
data class MFMandateRequest(
    val investorId: String? = null,
    val holdingProfileId: String? = null,
    val ecsDate: String,
    val consumerCode: String? = null,
    val sipType: String = MFSIPType.Regular.value
) {
    /**
     * Matches the primary constructor's defaults: ids and consumerCode null, sipType from the
     * Regular SIP type.
     */
    constructor(ecsDate: String) : this(null, null, ecsDate, null, MFSIPType.Regular.value)
}
