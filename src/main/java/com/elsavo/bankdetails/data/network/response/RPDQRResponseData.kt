/*
 * Models a response for kotlinx.serialization; every property is nullable and defaults to null, so
 * keys missing from the input decode as null.
 */
package com.elsavo.bankdetails.data.network.response

import kotlinx.serialization.Serializable

/**
 * Property names are used as the serialized keys.
 */
@Serializable
data class RPDQRResponseData(
    val id: String? = null,
    val shortUrl: String? = null,
    val status: String? = null,
    val traceId: String? = null,
    val upiBillId: String? = null,
    val upiLink: String? = null,
    val expiresOn: String? = null,
    val qrCode: String? = null,
    val failureCount: Int? = null,
    val serviceAvailable: Boolean? = null,
    val product: String? = null
)
