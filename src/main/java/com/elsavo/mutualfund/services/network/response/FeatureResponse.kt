/*
 * Response wrapper whose data field holds the decoded Features payload, and stays null when that
 * field is absent.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
class FeatureResponse : MFNetworkResponse() {
    var data: Features? = null
}
