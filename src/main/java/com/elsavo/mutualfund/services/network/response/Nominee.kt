/*
 * Defines a parcelable, serializable nominee model and helpers for it and its address. Two
 * formatters join the non-blank address parts with commas and add the pincode after a hyphen. Two
 * checks test whether contact and address fields are filled: one needs any of them, the other
 * needs all. A mapper rebuilds an address for requests.
 */
package com.elsavo.mutualfund.services.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Nominee(
    var firstName: String,
    val middleName: String? = null,
    val lastName: String? = null,
    var dateOfBirth: String? = null,
    var relationship: String? = null,
    var gender: String? = null,
    var email: String? = null,
    var mobile: String? = null,
    var salutation: String? = null,
    var nomineeId: String? = null,
    var identityType: String? = null,
    var identityNumber: String? = null,
    var address: NomineeAddressData? = null,
    var guardian: NomineeGuardian? = null,
    var percentage: Int
) : Parcelable

/**
 * Uses cityOthers instead of city when it is non-empty. If every part is blank, the pincode is
 * dropped and the result is an empty string. Example: line1 "A", a blank line2, city "Pune", state
 * "MH" and pincode "411001" give "A, Pune, MH-411001".
 */
fun NomineeAddressData.getFormattedAddress(): String {
    val cityName = if (!cityOthers.isNullOrEmpty()) cityOthers else city

    val components = listOf(addressLine1, addressLine2, cityName, state)
        .mapNotNull { it?.takeIf { value -> value.isNotBlank() } }

    val baseAddress = components.joinToString(", ")
    return if (baseAddress.isNotBlank() && !pincode.isNullOrBlank()) {
        "$baseAddress-${this.pincode}"
    } else {
        baseAddress
    }
}

/**
 * Unlike the formatter above, this reads only city. It returns defaultValue for a null receiver,
 * or when all parts are blank even if a pincode is set.
 */
fun NomineeAddressData?.getFormattedAddressOrDefault(defaultValue: String = "-"): String {
    if (this == null) return defaultValue

    val components = listOf(addressLine1, addressLine2, city, state)
        .mapNotNull { it?.takeIf { value -> value.isNotBlank() } }

    if (components.isEmpty()) return defaultValue

    val baseAddress = components.joinToString(", ")
    return if (!this.pincode.isNullOrBlank()) {
        "$baseAddress-${this.pincode}"
    } else {
        baseAddress
    }
}

/**
 * addressLine2 is not among the fields checked.
 */
fun Nominee.isAnyOneDetailsNotEmpty(): Boolean {
    return !email.isNullOrBlank() ||
            !mobile.isNullOrBlank() ||
            !address?.addressLine1.isNullOrBlank() ||
            !address?.city.isNullOrBlank() ||
            !address?.state.isNullOrBlank() ||
            !address?.pincode.isNullOrBlank() ||
            !address?.country.isNullOrBlank()
}

/**
 * Needs every field checked above, so a null address makes it false.
 */
fun Nominee.isDetailsNotEmpty(): Boolean {
    return !email.isNullOrBlank() &&
            !mobile.isNullOrBlank() &&
            address != null &&
            !address?.addressLine1.isNullOrBlank() &&
            !address?.city.isNullOrBlank() &&
            !address?.state.isNullOrBlank() &&
            !address?.pincode.isNullOrBlank() &&
            !address?.country.isNullOrBlank()
}

/**
 * Returns null for null input. Otherwise it copies fields by position, but passes empty strings in
 * the three argument slots between cityOthers and state.
 */
fun NomineeAddressData?.mapForApiRequest(): NomineeAddressData? {
    return this?.let {
        NomineeAddressData(
            it.addressId,
            it.addressType,
            it.addressLine1,
            it.addressLine2,
            it.city,
            it.cityOthers,
            "",
            "",
            "",
            it.state,
            it.countryId,
            it.pincode,
            it.landmark
        )
    }
}
