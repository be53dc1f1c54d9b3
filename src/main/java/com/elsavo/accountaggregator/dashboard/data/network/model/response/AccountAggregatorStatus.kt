/*
 * Models a serializable status reply; redirectUrl has no default, so decoding requires it.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class AccountAggregatorStatus(
    val referenceId: String? = null,
    val redirectUrl: String
)
