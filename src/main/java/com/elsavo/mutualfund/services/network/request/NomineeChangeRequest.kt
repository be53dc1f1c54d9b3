/*
 * Holds a kotlinx-serializable payload of investor and holding ids, an opt-out flag, nominee and
 * folio lists and an OTP reference, with its two enum fields encoded through dedicated custom
 * serializers.
 */
package com.elsavo.mutualfund.services.network.request

import com.elsavo.mutualfund.services.model.enumeration.FINomineeDeclarationFormType
import com.elsavo.mutualfund.services.model.enumeration.FINomineeDeclarationFormTypeKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.FIProcessType
import com.elsavo.mutualfund.services.model.enumeration.FIProcessTypeKotlinXSerializer
import com.elsavo.mutualfund.services.network.response.Nominee
import com.elsavo.mutualfund.services.network.response.NomineeFolio
import kotlinx.serialization.Serializable

/**
 * Only declarationType and processType have no default, so both must be passed when constructing
 * and must be present when decoding; every other field may be left out and stays null.
 */
@Serializable
data class NomineeChangeRequest(
    val investorId: String? = null,
    val holdingProfileId: String? = null,
    val optedOut: Boolean? = null,
    val nominees: List<Nominee>? = null,
    val folios: List<NomineeFolio>? = null,
    @Serializable(with = FINomineeDeclarationFormTypeKotlinXSerializer::class)
    val declarationType: FINomineeDeclarationFormType,
    @Serializable(with = FIProcessTypeKotlinXSerializer::class)
    val processType: FIProcessType,
    val otpReferenceId: String? = null
)
