/*
 * Describes one current SWP entry decoded from a network response with kotlinx.serialization,
 * holding its plan details, installment counts, amount and a list of MFCurrentSWPAction values.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.enumeration.MFCurrentSWPAction
import com.elsavo.mutualfund.services.model.enumeration.MFCurrentSWPActionKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any key is absent, and each swpAction element is
 * decoded with MFCurrentSWPActionKotlinXSerializer.
 */
@Serializable
data class MFCurrentSWP(
    val swpId: String,
    val schemeCode: String,
    val amcCode: String,
    val folio: String,
    val schemeName: String,
    val dayOrDate: String,
    val holdingProfileId: String,
    val holdingProfileName: String,
    val paidInstallments: Int,
    val numberOfInstallments: Int,
    val amount: Double,
    val amountFormatted: String,
    val category: String,
    val swpAction: List<@Serializable(MFCurrentSWPActionKotlinXSerializer::class) MFCurrentSWPAction>,
    val subCategory: String,
    val startDate: String,
    val endDate: String
)
