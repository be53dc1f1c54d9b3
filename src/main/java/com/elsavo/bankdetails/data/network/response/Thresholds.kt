/*
 * Serializable pair of optional integer limits; missing fields decode as null.
 */
package com.elsavo.bankdetails.data.network.response

import kotlinx.serialization.Serializable

@Serializable
data class Thresholds(
    val pinless: Int? = null,
    val possibleFailure: Int? = null
)
