/*
 * Response model whose three fields each default to null when absent.
 */
package com.elsavo.network.model.response

import kotlinx.serialization.Serializable

/**
 * The null defaults let kotlinx decoding succeed when a field is missing.
 */
@Serializable
data class ESignInitiate(
    val investorId: String? = null,
    val initiateUrl: String? = null,
    val returnUrl: String? = null
)
