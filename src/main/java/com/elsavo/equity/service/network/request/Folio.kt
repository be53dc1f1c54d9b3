/*
 * Kotlin-serializable pair of a folio number and its amc string, both non-null.
 */
package com.elsavo.equity.service.network.request

import kotlinx.serialization.Serializable

@Serializable
data class Folio(
    val folioNo: String,
    val amc: String
)
