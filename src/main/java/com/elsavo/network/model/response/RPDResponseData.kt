/*
 * Holds response data in which every field is nullable and defaults to null, so decoding accepts
 * any key that is missing.
 */
package com.elsavo.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class RPDResponseData(
    val id: String? = null,
    val shortUrl: String? = null,
    val status: String? = null,
    val traceId: String? = null,
    val expiresOn: String? = null,
    val upiLink: String? = null,
    val failureCount:Int?=null,
    val serviceAvailable:Boolean?=null
)
