/*
 * Pairs a failure screen with an optional network error, which is null when it is omitted.
 */
package com.elsavo.mutualfund.scenes.investment.model

import com.elsavo.mutualfund.services.model.enumeration.MFResponseFailureScreen
import com.elsavo.mutualfund.services.network.MFNetworkError

data class MFResponseFailure(
    var screenName: MFResponseFailureScreen,
    var error : MFNetworkError? = null
)
