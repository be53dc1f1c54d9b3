/*
 * Extends MFNetworkResponse with a KycComplete payload read from the data key.
 */
package com.elsavo.network.model.response

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse
import kotlinx.serialization.Serializable

/**
 * Response model for KYC completion
 */
@Serializable
class KycCompleteRes() : MFNetworkResponse() {

    /**
     * Stays null when the response has no data object.
     */
    var data : KycComplete? = null
}
