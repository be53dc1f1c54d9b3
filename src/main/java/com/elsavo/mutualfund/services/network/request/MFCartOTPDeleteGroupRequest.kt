/*
 * Serializable request body holding a single mutable group ID string.
 */
package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.Serializable

@Serializable
data class MFCartOTPDeleteGroupRequest(
    var groupID: String
)
