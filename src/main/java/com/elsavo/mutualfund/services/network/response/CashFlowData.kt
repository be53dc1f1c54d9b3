/*
 * Serializable record of five nullable Double values; kotlinx.serialization leaves any field
 * missing from the input as null.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
data class CashFlowData(
    val inflow: Double? = null,
    val outflow: Double? = null,
    val netflow: Double? = null,
    val year: Double? = null,
    val index: Double? = null
)
