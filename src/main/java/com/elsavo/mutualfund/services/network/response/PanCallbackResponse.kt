/*
 * Serializable network response adding an optional PAN callback payload.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
class PanCallbackResponse : MFNetworkResponse() {
    /**
     * Null when absent; only the class itself can set it.
     */
    var data: PanCallbackData? = null
        private set
}
