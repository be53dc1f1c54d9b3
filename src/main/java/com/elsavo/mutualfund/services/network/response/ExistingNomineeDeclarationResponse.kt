/*
 * Decodes a response whose data field lists existing nominees, and falls back to an empty list
 * when the field is absent.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
class ExistingNomineeDeclarationResponse : MFNetworkResponse() {
    var data: List<ExistingNominee> = emptyList()
}
