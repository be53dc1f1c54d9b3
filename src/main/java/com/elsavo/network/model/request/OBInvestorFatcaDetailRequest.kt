/*
 * Holds one investor ID, serializable through kotlinx.serialization for a request.
 */
package com.elsavo.network.model.request

import kotlinx.serialization.Serializable

/**
 * investorId has no default, so decoding fails without it.
 */
@Serializable
data class OBInvestorFatcaDetailRequest (

    val investorId: String
)
