package com.elsavo.network.model.request

import com.elsavo.network.model.enumeration.OBAddressType
import com.elsavo.network.model.enumeration.OBAddressTypeKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * One of the investor's addresses as the profile review returns it.
 */
@Serializable
data class OBAddressInfoReview(
    val investorId: String? = null,
    val addressId: String? = null,
    @Serializable(with = OBAddressTypeKotlinXSerializer::class)
    val addressType: OBAddressType? = null,
    val addressLine1: String? = null,
    val addressLine2: String? = null,
    val city: String? = null,
    val state: String? = null,
    val country: String? = null,
    val pinCode: String? = null
)
