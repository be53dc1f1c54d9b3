/*
 * Serializable request body describing an event, where every field is nullable and defaults to
 * null, so a caller sets only the fields that apply to that event.
 */
package com.elsavo.network.model.request

import kotlinx.serialization.Serializable

@Serializable
data class TorvenorEventRequest(
    val documentId: String? = null,
    val txnId: Int? = null,
    val identifier: String? = null,
    val event: String? = null,
    val entity: String? = null,
    val pending: List<String>? = null,
    val fetched: List<String>? = null,
    val error: String? = null,
    val type: String? = null
)
