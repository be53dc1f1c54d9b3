/*
 * Holds a scheme search form's country, investor type and fund-selection flag as a
 * kotlinx-serializable data class.
 */
package com.elsavo.mutualfund.services.network.request

import com.elsavo.mutualfund.services.model.enumeration.MFInvestorType
import com.elsavo.mutualfund.services.model.enumeration.MFInvestorTypeKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * investorType is encoded by MFInvestorTypeKotlinXSerializer, the other fields by default
 * serializers; all three fields are var, so they can change after construction.
 */
@Serializable
data class MFSchemeSearchFormRequest(
    var country: String,
    @Serializable(with = MFInvestorTypeKotlinXSerializer::class)
    var investorType: MFInvestorType,
    var selectFunds: Boolean
)
