/*
 * Serializable holder of pending strings and uploaded entries; if omitted, pending is empty and
 * uploaded is null.
 */
package com.elsavo.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Data(
    val pending: List<String>? = emptyList(),
    val uploaded: ArrayList<Uploaded>? = null,
)
