/*
 * Response model carrying an MFCurrentSWP in data, defaulting to null; Gson matches the field
 * name.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
class MFSWPCreateResponse : MFNetworkResponse(){
    var data: MFCurrentSWP? = null
}
