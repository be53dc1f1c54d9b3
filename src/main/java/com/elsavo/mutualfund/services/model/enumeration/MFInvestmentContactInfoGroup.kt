/*
 * Serializable record pairing an optional mobile and email with their folio entries; only the OTP
 * flag is mutable, defaulting to false.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.Serializable

@Serializable
data class MFInvestmentContactInfoGroup(
    val groupId: String,
    val mobile: String? = null,
    val email: String? = null,
    val folios: List<MFInvestmentFolioGroup>,
    var isOTPUpdated: Boolean? = false
)
