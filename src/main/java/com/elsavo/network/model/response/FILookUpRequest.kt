/*
 * Serializable body listing type strings; a missing types field decodes as an empty list.
 */
package com.elsavo.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class FILookUpRequest(
    val types: List<String> = emptyList(),
)
