/*
 * Holds a serializable address and defines equality in which a null field and a blank field count
 * as the same value. equals and hashCode both cover addressLine1, addressLine2, city, state,
 * country and pinCode, so instances stay usable as set or map keys. investorId, addressType,
 * location and countryName never affect equality. equalsIgnoringCountry applies the same rule
 * without country, and isEmpty gives a separate, looser emptiness test.
 */
package com.elsavo.network.model.request

import com.elsavo.network.model.enumeration.OBAddressType
import com.elsavo.network.model.enumeration.OBAddressTypeKotlinXSerializer
import kotlinx.serialization.Serializable

@Serializable
data class OBAddressInfo(
    val investorId: String? = null,
    @Serializable(with = OBAddressTypeKotlinXSerializer::class)
    val addressType: OBAddressType? = null,
    val addressLine1: String? = null,
    val addressLine2: String? = null,
    val location: String? = null,
    val city: String? = null,
    val state: String? = null,
    val country: String? = null,
    val pinCode: String? = null,
    var countryName: String? = null
) {

    // Helper function to check if two String? fields are either both null/blank or equal
    private fun areEqualOrBothNullOrEmpty(first: String?, second: String?): Boolean {
        // For null and "  " this returns true. For "" and "A" it falls through to ==, which is
        // false. Non-blank values must match exactly, including case and surrounding spaces.
        return if (first.isNullOrBlank() && second.isNullOrBlank()) {
            true
        } else {
            first == second
        }
    }
    /**
     * Same comparison as equals, but with country left out.
     */
    fun equalsIgnoringCountry(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OBAddressInfo
        return areEqualOrBothNullOrEmpty(addressLine1, other.addressLine1) &&
                areEqualOrBothNullOrEmpty(addressLine2, other.addressLine2) &&
                areEqualOrBothNullOrEmpty(city, other.city) &&
                areEqualOrBothNullOrEmpty(state, other.state) &&
                areEqualOrBothNullOrEmpty(pinCode, other.pinCode)
    }

    // Overriding equals method
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OBAddressInfo
        return areEqualOrBothNullOrEmpty(addressLine1, other.addressLine1) &&
                areEqualOrBothNullOrEmpty(addressLine2, other.addressLine2) &&
                areEqualOrBothNullOrEmpty(city, other.city) &&
                areEqualOrBothNullOrEmpty(state, other.state) &&
                areEqualOrBothNullOrEmpty(country, other.country) &&
                areEqualOrBothNullOrEmpty(pinCode, other.pinCode)
    }

    override fun hashCode(): Int {
        // Blank values hash to 0, just as null does, so addresses that equals treats as equal get
        // the same hash. Any field added to or removed from equals must be changed here as well.
        var result = addressLine1?.takeIf { it.isNotBlank() }?.hashCode() ?: 0
        result = 31 * result + (addressLine2?.takeIf { it.isNotBlank() }?.hashCode() ?: 0)
        result = 31 * result + (city?.takeIf { it.isNotBlank() }?.hashCode() ?: 0)
        result = 31 * result + (state?.takeIf { it.isNotBlank() }?.hashCode() ?: 0)
        result = 31 * result + (country?.takeIf { it.isNotBlank() }?.hashCode() ?: 0)
        result = 31 * result + (pinCode?.takeIf { it.isNotBlank() }?.hashCode() ?: 0)
        return result
    }

    /**
     * Country counts as empty only when it is null, so an empty country string makes this false.
     * Whitespace-only values count as filled here, unlike in equals. addressLine2 and location are
     * not checked.
     */
    fun isEmpty(): Boolean {
        return ((pinCode.isNullOrEmpty() && country == null) &&
                state.isNullOrEmpty() &&
                city.isNullOrEmpty() &&
                addressLine1.isNullOrEmpty())
    }
}
