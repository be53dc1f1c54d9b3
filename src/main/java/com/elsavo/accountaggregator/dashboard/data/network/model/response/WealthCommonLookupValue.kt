/*
 * Serializable lookup entry that pairs a name and a string value with an integer order.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class WealthCommonLookupValue(
    val name: String,
    val value: String,
    val order: Int
)
