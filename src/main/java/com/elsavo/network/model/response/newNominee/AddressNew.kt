/*
 * Holds one address that kotlinx.serialization can encode and decode, and that Android can pass
 * between components as a Parcelable built from the constructor properties.
 */
package com.elsavo.network.model.response.newNominee

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so keys missing from decoded input fall back to an empty string or
 * null.
 */
@Serializable
@Parcelize
data class AddressNew(
    var addressId: String? = null,
    val addressType: String? = null,
    val addressLine1: String = "",
    var addressLine2: String? = null,
    var city: String = "",
    var cityOthers: String? = null,
    var cityId: String = "",
    var stateId: String = "",
    var countryId: String = "",
    var state: String? = null,
    var country: String? = null,
    var pincode: String = "",
    var landmark: String? = null,
): Parcelable
