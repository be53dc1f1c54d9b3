/*
 * Serializable pairing of one capital-gains tax category with its scheme list; both fields have no
 * default, so decoding requires each key.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
data class TaxDashboard(
    val categoryTax: MFCapitalGainsTaxCategory,
    val schemes: List<MFCapitalGainsSchemes>
)
