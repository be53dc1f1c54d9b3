/*
 * Adds a nullable data payload to the shared response, left null when absent.
 */
package com.elsavo.network.model.response.newNominee

import com.elsavo.mutualfund.services.network.response.MFNetworkResponse

import kotlinx.serialization.Serializable

@Serializable
class OBNewNomineeResponse : MFNetworkResponse(){
    var data: NomineeNewData? = null
}
