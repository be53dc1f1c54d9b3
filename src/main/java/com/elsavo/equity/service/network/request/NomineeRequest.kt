/*
 * Carries an investor's nominee submission, linking the nominee list to a holding profile and
 * folios, a declaration form type, a process type and an OTP reference.
 */
package com.elsavo.equity.service.network.request

import com.elsavo.mutualfund.services.model.enumeration.FINomineeDeclarationFormType
import com.elsavo.mutualfund.services.model.enumeration.FIProcessType
import com.elsavo.network.model.request.OBInvestorNomineeInfo
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so any field may be left out; optedOut alone starts as false instead
 * of null.
 */
@Serializable
data class NomineeRequest(
    val investorId: String? = null,
    val holdingProfileId: String? = null,
    val folios: List<Folio>? = null,
    val declarationType: FINomineeDeclarationFormType? = null,
    val processType: FIProcessType? = null,
    val nominees: List<OBInvestorNomineeInfo>? = null,
    val otpReferenceId: String? = null,
    val optedOut: Boolean? = false
)
