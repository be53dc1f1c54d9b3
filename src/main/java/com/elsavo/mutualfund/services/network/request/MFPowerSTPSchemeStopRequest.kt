/*
 * Serializable request body that carries only the stpId of the STP to stop.
 */
package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.Serializable

@Serializable
data class MFPowerSTPSchemeStopRequest(
    val stpId: String
)
