/*
 * Models a profile-review payload read with kotlinx.serialization, grouping PAN, KYC, FATCA,
 * nominee, bank, address and segment-activation sections; @SerialName maps short JSON keys to
 * longer property names.
 */
package com.elsavo.network.model.response

import com.elsavo.network.model.request.OBAddressInfoReview
import com.elsavo.network.model.request.OBInvestorFatcaInfo
import com.elsavo.network.model.request.OBInvestorInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so an object missing any key still decodes: absent lists become
 * empty, other sections null, while an explicit JSON null still yields null.
 */
@Serializable
data class OBProfileReviewNew(
    @SerialName("pan")
    var obPanDetail: OBPanDetail? = null,
    @SerialName("kyc")
    var obInvestorInfo: OBInvestorInfo? = null,
    @SerialName("fatca")
    var obFatcaInfo: OBInvestorFatcaInfo? = null,
    @SerialName("nominees")
    var nominees: List<NomineeInfo>? = emptyList(),
    var nomineeOptedOut: Boolean? = null,
    var bank: BankInfo? = null,
    @SerialName("addresses")
    var address: List<OBAddressInfoReview>? = emptyList(),
    @SerialName("segmentActivation")
    var segmentActivation: EquitySegmentActivation? = null
)
