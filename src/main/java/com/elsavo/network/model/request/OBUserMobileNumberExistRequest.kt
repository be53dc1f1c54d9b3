/*
 * Serializable pair of country code and number; both fields default to null.
 */
package com.elsavo.network.model.request

import kotlinx.serialization.Serializable

@Serializable
data class OBUserMobileNumberExistRequest(
    val countryCode: String? = null,
    val number: String? = null,
)
