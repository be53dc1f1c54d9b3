/*
 * Serializable holder for PAN and name values, their masked forms, an Aadhaar-linked flag and a
 * mobile number.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization treats each key as optional when
 * decoding.
 */
@Serializable
data class PanCallbackData(
    val pan: String? = null,
    val panName: String? = null,
    val maskedPan: String? = null,
    val maskedName: String? = null,
    val name: String? = null,
    val aadhaarLinked: Boolean? = null,
    val mobile: String? = null
)
