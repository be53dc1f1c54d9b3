/*
 * Holds a mandate status reply for kotlinx.serialization. Every field defaults to null, so a
 * missing key decodes without error.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.enumeration.MFMandateStatus
import com.elsavo.mutualfund.services.model.enumeration.MandateStatusSerializer
import kotlinx.serialization.Serializable

@Serializable
data class MFMandateStatusResponse(
    val consumerCode : String? = null,
    val mandateReferenceNo : String? = null,
    @Serializable(with = MandateStatusSerializer::class)
    val status : MFMandateStatus? = null,
    val message : String? = null
)
