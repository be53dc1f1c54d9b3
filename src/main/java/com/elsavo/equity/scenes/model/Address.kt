/*
 * Holds one address as a serializable value in which every field is an optional string.
 */
package com.elsavo.equity.scenes.model

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so decoding tolerates missing keys and leaves them null.
 */
@Serializable
data class Address(
    val addressId:    String? = null,
    val addressLine1: String? = null,
    val addressLine2: String? = null,
    val addressType:  String? = null,
    val city:         String? = null,
    val cityId:       String? = null,
    val cityOthers:   String? = null,
    val country:      String? = null,
    val countryId:    String? = null,
    val landmark:     String? = null,
    val pinCode:      String? = null,
    val state:        String? = null,
    val stateId:      String? = null
)
