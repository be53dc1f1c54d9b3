/*
 * Holds a kotlinx-serializable payload pairing one MFEMandate with a holding profile's id, name
 * and PAN, plus optional investor details and timestamps.
 */
package com.elsavo.mutualfund.services.network.request

import com.elsavo.mutualfund.services.model.enumeration.FIProduct
import com.elsavo.mutualfund.services.model.enumeration.FIProductKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * Only the holdingProfile fields and emandate lack defaults and must be passed; product defaults
 * to FIProduct.EMandate and is encoded by FIProductKotlinXSerializer.
 */
@Serializable
data class MFEMandateCartRequest
(
    val id: String = "",

    @Serializable(with = FIProductKotlinXSerializer::class)
    val product:FIProduct?= FIProduct.EMandate,
    val holdingProfileId: String,
    val holdingProfileName: String,
    val holdingProfilePan: String,
    var investorId: String? = null,
    var investorName: String? = null,
    var emandate: MFEMandate,
    var addedOn: String = "",
    var updatedOn: String = "",
    var appInfo: MFAppInfo = MFAppInfo()
)
