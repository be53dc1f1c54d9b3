/*
 * Serializable network response holding an optional data payload, null when missing.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
class ValidateVpaResponse(
    val data: ValidateVpa? = null
) : MFNetworkResponse()
