/*
 * Holds an investor address for kotlinx serialization, with every field optional and the address
 * type encoded by a custom serializer. Equality and hashing use only addressLine1, addressLine2,
 * state, country and pincode, so two instances that differ only in city, ids, landmark or pinCode
 * compare equal.
 */
package com.elsavo.network.model.request

import com.elsavo.network.model.enumeration.OBInvestorAddressType
import com.elsavo.network.model.enumeration.OBInvestorAddressTypeKotlinXSerializer
import kotlinx.serialization.Serializable

@Serializable
data class OBInvestorAddressInfo(
    @Serializable(with = OBInvestorAddressTypeKotlinXSerializer::class)
    val addressType: OBInvestorAddressType? = null,
    val addressLine1: String? = null,
    var addressLine2: String? = null,
    val city: String? = null,
    var cityOthers: String? = "",
    var cityId: String? = "",
    var stateId: String? = "",
    var countryId: String? = "",
    val state: String? = null,
    var country: String? = null,
    val pincode: String? = null,
    val pinCode: String? = null,
    var landmark: String? = null,
    var addressId: String? = null
) {
    // Equality only considers the address lines, state, country and pincode.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is OBInvestorAddressInfo) return false

        // Any single differing field gives false; null matches null, so two all-null addresses are
        // equal.
        return !(addressLine1 != other.addressLine1 ||
                addressLine2 != other.addressLine2 ||
                state != other.state ||
                country != other.country ||
                pincode != other.pincode)
    }


    /**
     * Hashes the same five fields equals compares, so equal objects share a hash; null fields add
     * 0, giving 0 when all five are null.
     */
    override fun hashCode(): Int {
        var result = addressLine1?.hashCode() ?: 0
        // addressLine2 and country are var, so changing either changes the hash of an instance
        // already used as a map key.
        result = 31 * result + (addressLine2?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + (pincode?.hashCode() ?: 0)
        return result
    }
}
