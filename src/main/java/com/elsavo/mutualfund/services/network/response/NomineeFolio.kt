/*
 * Serializable pair of optional folio number and AMC strings, both defaulting to null.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
data class NomineeFolio(
    val folioNo: String? = null,
    val amc: String? = null
)
