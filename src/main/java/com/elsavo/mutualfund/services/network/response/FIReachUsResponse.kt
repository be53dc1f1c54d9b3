package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so any of them may be absent from the JSON.
 */
@Serializable
data class FIReachUsResponse(
    var name: String? = null,
    var address: String? = null,
    var addressFormatted: String? = null,
    var addressFormatted2: String? = null,
    var addressFormatted3: String? = null,
    var branch: String? = null,
    var latitude: String? = null,
    var longitude: String? = null,
) {
    /**
     * A null address or addressFormatted is rendered as the text "null" in the result, since
     * Kotlin's nullable string plus inserts "null".
     */
    val getAddressFormattedValue: String
        get() = address + addressFormatted

    // Falls back to a fixed default latitude when missing or not a number
    fun getGetLatitudeValue(): Double {
        return latitude?.toDoubleOrNull() ?: 13.054092
    }

    // Falls back to a fixed default longitude when missing or not a number
    fun getGetLongitude(): Double {
        return longitude?.toDoubleOrNull() ?: 80.251082
    }
}
