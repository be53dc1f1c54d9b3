/*
 * Extends MFNetworkResponse with a nullable FINomineeDeclaration payload, left null when the
 * decoded input omits it.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
class FINomineesDecResponse : MFNetworkResponse() {
    var data: FINomineeDeclaration? = null
}
