package com.elsavo.network.model.response

import com.elsavo.network.model.request.OBAddressInfo
import kotlinx.serialization.Serializable

/**
 * The investor's addresses: those on record (actual) and those from the KYC registry (kyc).
 */
@Serializable
data class AddressInfoData(
    val actual: List<OBAddressInfo>? = null,
    val kyc: List<OBAddressInfo>? = null
)
