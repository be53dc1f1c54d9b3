/*
 * Holds one scheme's credit-quality allocation entry for kotlinx.serialization; every property has
 * a default, so absent fields decode without error.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

/**
 * A missing ratings field decodes as 0, while other missing fields decode as null.
 */
@Serializable
data class CreditQualityAllocationDetails(
    val schemeName: String? = null,
    val schemeCode: String? = null,
    val amcCode: String? = null,
    val category: String? = null,
    val subcategory: String? = null,
    val ratings: Int? = 0,
    val percentageOfPortfolio: String? = null,
    val equivalentOfAAA: String? = null,
    val ytm: String? = null,
    val mod: String? = null,
)
