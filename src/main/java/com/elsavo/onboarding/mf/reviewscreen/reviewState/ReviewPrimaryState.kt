/*
 * Gathers what the review screen shows for the primary holder: PAN, investor, FATCA, bank,
 * address, segment activation and nominees. Nominees come in one of two shapes, raw ReviewNominee
 * items or formatted ReviewNomineeState rows, and each mapper in ReviewState.kt fills only one of
 * them.
 */
package com.elsavo.onboarding.mf.reviewscreen.reviewState

import com.elsavo.network.model.request.OBAddressInfoReview
import com.elsavo.network.model.request.OBInvestorFatcaInfo
import com.elsavo.network.model.request.OBInvestorInfo
import com.elsavo.network.model.request.ReviewNominee
import com.elsavo.network.model.response.BankInfo
import com.elsavo.network.model.response.EquitySegmentActivation
import com.elsavo.network.model.response.OBPanDetail

data class ReviewPrimaryState(
    val obPanDetail: OBPanDetail? = null,
    val obInvestorInfo: OBInvestorInfo? = null,
    val obFatcaInfo: OBInvestorFatcaInfo? = null,
    val nominees: List<ReviewNominee>? = emptyList(),
    val nomineesNew: List<ReviewNomineeState> = emptyList(),
    val nomineeOptedOut: Boolean? = null,
    val bank: BankInfo? = null,
    val address: List<OBAddressInfoReview>? =
        emptyList(),
    val segmentActivation: EquitySegmentActivation? = null
)
