/*
 * Wraps a list of authorization confirmations as one serializable request body.
 */
package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.Serializable

@Serializable
data class MFAuthorizationConfirmRequest(
    val types: List<MFAuthorizationConfirm>
)
