/*
 * Serializable mandate amount bounds whose maximum and minimum must both be present when decoded.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.Serializable

@Serializable
data class MFMandateAmountMandatory(
    val maximum: Int,
    val minimum: Int,
)
