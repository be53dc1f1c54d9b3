/*
 * Serializable wrapper for a nullable list of event names, stored under the key event_name.
 */
package com.elsavo.network.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SolsavikEventWrapper(
    @SerialName("event_name")
    val eventsName: List<String>? = listOf()
)
