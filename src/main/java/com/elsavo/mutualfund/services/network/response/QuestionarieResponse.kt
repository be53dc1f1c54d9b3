/*
 * Response whose data holds a Questionarie, or null when not set, alongside the inherited
 * MFNetworkResponse fields.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
open class QuestionarieResponse : MFNetworkResponse() {
    var data: Questionarie? = null
}
