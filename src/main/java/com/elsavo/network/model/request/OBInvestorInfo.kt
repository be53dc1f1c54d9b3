package com.elsavo.network.model.request

import kotlinx.serialization.Serializable

/**
 * The investor's KYC details, read from and posted to the KYC detail endpoint.
 */
@Serializable
data class OBInvestorInfo(
    val investorName: String? = null,
    val pan: String? = null,
    val investorId: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val middleName: String? = null,
    val dateOfBirth: String? = null,
    val gender: String? = null,
    val maritalStatus: String? = null,
    val annualIncome: String? = null,
    val fatherName: String? = null,
    val motherName: String? = null,
    val occupation: String? = null,
    val countryOfBirth: String? = null,
    val nationality: String? = null,
    val registrationType: String? = null,
    val investorRefNo: String? = null
)
