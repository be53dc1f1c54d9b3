/*
 * Holds one address as a kotlinx-serializable value; every field is optional, and addressType is
 * encoded through its own custom serializer.
 */
package com.elsavo.equity.service.network.request

import com.elsavo.network.model.enumeration.OBInvestorAddressType
import com.elsavo.network.model.enumeration.OBInvestorAddressTypeKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a key that is missing from the input decodes as null. Only
 * country is a var, so it can be changed after construction.
 */
@Serializable
data class Address(
    val addressId: String? = null,
    @Serializable(with = OBInvestorAddressTypeKotlinXSerializer::class)
    val addressType: OBInvestorAddressType? = null,
    val addressLine1: String? = null,
    val addressLine2: String? = null,
    val city: String? = null,
    val cityOthers: String? = null,
    val cityId: String? = null,
    val stateId: String? = null,
    val countryId: String? = null,
    val state: String? = null,
    var country: String? = null,
    val pincode: String? = null,
    val landmark: String? = null
)
