/*
 * Serializable nominee record that nests guardian and address review objects; every field is
 * nullable with a null default, so any subset can be built.
 */
package com.elsavo.network.model.request

import kotlinx.serialization.Serializable

@Serializable
data class ReviewNominee(
    val nomineeId:String? = null,
    val investorId:String? = null,
    val name:String? = null,
    val dateOfBirth:String? = null,
    val relationship:String? = null,
    val percentage:Double? = null,
    val guardian:OBInvestorGuardianInfoReview? = null,
    val address:OBInvestorAddressInfoReview? = null,
)
