/*
 * Holds an investor's declaration answers for a request as a kotlinx-serializable class: three
 * affirmation answers, a US nationality flag, birthplace and a list of foreign tax-country
 * entries.
 */
package com.elsavo.network.model.request

import com.elsavo.network.model.enumeration.OBInvestorAffrimation
import com.elsavo.network.model.enumeration.OBInvestorAffrimationKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts input that omits any key; the three
 * OBInvestorAffrimation fields are handled by OBInvestorAffrimationKotlinXSerializer.
 */
@Serializable
data class OBInvestorFatcaInfo(
    val investorId: String? = null,
    @Serializable(with = OBInvestorAffrimationKotlinXSerializer::class)
    val politicallyExposed: OBInvestorAffrimation? = null,
    @Serializable(with = OBInvestorAffrimationKotlinXSerializer::class)
    val citizenOfUSA: OBInvestorAffrimation? = null,
    val nationalitySelectedAsUsa: Boolean? = null,
    @Serializable(with = OBInvestorAffrimationKotlinXSerializer::class)
    val payingTaxOutsideIndia: OBInvestorAffrimation? = null,
    val placeOfBirth: String? = null,
    val fatcaTaxCountries: List<OBInvestorForeignCountryTaxInfo>? = null
)
