/*
 * Serializable, open response type holding a list of invested schemes.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.MFInvestedScheme
import kotlinx.serialization.Serializable

@Serializable
open class MFInvestedSchemeResponse : MFNetworkResponse() {

    /**
     * An absent field decodes as an empty list.
     */
    var data : List<MFInvestedScheme> = emptyList()
}
