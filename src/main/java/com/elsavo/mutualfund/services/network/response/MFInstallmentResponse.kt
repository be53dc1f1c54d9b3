/*
 * Serializable response type that adds an installment payload.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
class MFInstallmentResponse : MFNetworkResponse() {

    /**
     * Stays null when the payload omits it.
     */
    var data: MFInstallment? = null
}
