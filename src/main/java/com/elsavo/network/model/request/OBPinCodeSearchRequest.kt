/*
 * Serializable request body for a pincode search within a country code, with an integer size.
 */
package com.elsavo.network.model.request

import kotlinx.serialization.Serializable

@Serializable
data class OBPinCodeSearchRequest(
    val countryCode: String,
    val pincode: String,
    val size: Int
)
