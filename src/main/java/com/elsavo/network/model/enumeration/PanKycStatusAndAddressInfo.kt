/*
 * Pairs a PAN KYC status with address info; either may be null independently of the other.
 */
package com.elsavo.network.model.enumeration

import com.elsavo.network.model.response.AddressInfoData
import com.elsavo.network.model.response.PanKycStatus

data class PanKycStatusAndAddressInfo(
    val panKycStatus: PanKycStatus?,
    val addressInfoData: AddressInfoData?
)
