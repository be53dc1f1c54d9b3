/*
 * Plain data holder decoded with kotlinx.serialization, with no logic of its own.
 */
package com.elsavo.network.model.response

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so a key missing from the input decodes as null instead of
 * failing.
 */
@Serializable
data class ESignComplete(
    val investorId: String? = null,
    val workflow: String? = null,
    val score: Int? = null,
    val success: Boolean? = null,
    val name1: String? = null,
    val name2: String? = null,
    val error: String? = null,
    val referenceNo: String? = null
)
