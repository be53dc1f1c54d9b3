package com.elsavo.network.model.request

import com.elsavo.network.model.enumeration.OBInvestorAddressType
import com.elsavo.network.model.enumeration.OBInvestorAddressTypeKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * Data class containing investor address details for an OB investor.
 */
@Serializable
data class OBInvestorAddressInfoReview(
    /**
     * Type of address.
     */
    @Serializable(OBInvestorAddressTypeKotlinXSerializer::class)
    val addressType: OBInvestorAddressType? = null,

    /**
     * Address line 1 for the investor address.
     */
    val addressLine1: String? = null,

    /**
     * Address line 2 for the investor address.
     */
    var addressLine2: String? = null,

    /**
     * Name of the city provided by an investor.
     */
    val city: String? = null,
    var cityOthers: String? = "",

    var cityId: String? = "",
    var stateId: String? = "",
    var countryId: String? = "",

    /**
     * Name of the state for an investor.
     */
    val state: String? = null,

    /**
     * Name of the country for an investor.
     */
    var country: String? = null,

    /**
     * Pincode of the provided address.
     */
    val pincode: String? = null,

    val pinCode: String? = null,

    var landmark: String? = null,

    var addressId: Int? = null
) {
    // Equality and hashing only consider the address lines, state, country and pincode.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OBInvestorAddressInfoReview) return false
        // Only these five fields are compared, so addresses that differ only in type, city, ids,
        // landmark, addressId or pinCode count as equal.
        return addressLine1 == other.addressLine1 &&
            addressLine2 == other.addressLine2 &&
            state == other.state &&
            country == other.country &&
            pincode == other.pincode
    }

    /**
     * Must hash exactly the fields compared in equals, so add or remove fields in both together.
     * addressLine2 and country are mutable, so they must not change while this object is a hash
     * key.
     */
    override fun hashCode(): Int {
        // A null field contributes 0, so an address with all five fields null hashes to 0.
        var result = addressLine1?.hashCode() ?: 0
        result = result * 31 + (addressLine2?.hashCode() ?: 0)
        result = result * 31 + (state?.hashCode() ?: 0)
        result = result * 31 + (country?.hashCode() ?: 0)
        result = result * 31 + (pincode?.hashCode() ?: 0)
        return result
    }
}
