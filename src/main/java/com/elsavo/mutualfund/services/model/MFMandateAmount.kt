/*
 * Serializable mandate amount bounds in which either limit may be absent and then defaults to
 * null.
 */
package com.elsavo.mutualfund.services.model

import kotlinx.serialization.Serializable

@Serializable
data class MFMandateAmount(
    val maximum: Int? = null,
    val minimum: Int? = null,
)
