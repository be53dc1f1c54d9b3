/*
 * Holds one PIN code lookup result; each field defaults to null, so missing JSON keys still
 * decode.
 */
package com.elsavo.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class OBPinCodeSearchData(
    val stateId: String? = null,
    val state: String? = null,
    val cityId: String? = null,
    val city: String? = null,
    val area: String? = null,
    val district: String? = null,
)
