/*
 * Holds one mutual fund investor's identity, contact details, status flags and linked banks for
 * kotlinx serialization, with the investor type encoded by its own serializer.
 */
package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.services.model.enumeration.MFInvestorType
import com.elsavo.mutualfund.services.model.enumeration.MFInvestorTypeKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * Only phone, type and nationality have defaults, so decoding input that omits any other property
 * fails.
 */
@Serializable
data class MFInvestor(
    var name: String,
    var investorId: Int,
    var pan: String,
    var email: String,

    var mobile: String,
    var phone: String? = null,

    @Serializable(with = MFInvestorTypeKotlinXSerializer::class)
    var type: MFInvestorType? = null,

    var activated: Boolean,
    var minor: Boolean,
    var dateOfBirth: String,
    var gender: String,
    var nationality: String? = null,
    var nri: Boolean,
    var banks: List<MFBank>
)
