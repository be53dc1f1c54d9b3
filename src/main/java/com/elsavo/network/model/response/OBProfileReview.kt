/*
 * Models a profile review response decoded with kotlinx.serialization, mapping short JSON keys
 * such as pan, kyc and fatca onto typed sections.
 */
package com.elsavo.network.model.response

import com.elsavo.network.model.request.OBAddressInfoReview
import com.elsavo.network.model.request.OBInvestorFatcaInfo
import com.elsavo.network.model.request.OBInvestorInfo
import com.elsavo.network.model.request.ReviewNominee
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys fall back to defaults: empty lists for nominees and addresses, null elsewhere;
 * nomineeOptedOut and bank use their property names as keys.
 */
@Serializable
data class OBProfileReview (
    @SerialName("pan")
    var obPanDetail : OBPanDetail? = null,
    @SerialName("kyc")
    var obInvestorInfo : OBInvestorInfo? = null,
    @SerialName("fatca")
    var obFatcaInfo : OBInvestorFatcaInfo? = null,
    @SerialName("nominees")
    var nominees: List<ReviewNominee>? = emptyList(),
    var nomineeOptedOut : Boolean? = null,
    var bank : BankInfo? = null,
    @SerialName("addresses")
    var address : List<OBAddressInfoReview>? = emptyList(),
    @SerialName("segmentActivation")
    var segmentActivation: EquitySegmentActivation? = null
)
