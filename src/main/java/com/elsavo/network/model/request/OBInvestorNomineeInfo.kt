/*
 * Holds one nominee's details for investor requests as a kotlinx.serialization data class, with
 * gender encoded through its own serializer.
 */
package com.elsavo.network.model.request

import com.elsavo.network.model.enumeration.OBInvestorGender
import com.elsavo.network.model.enumeration.OBInvestorGenderKotlinXSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class OBInvestorNomineeInfo(
    var firstName: String? = null,
    val middleName: String? = null,
    val lastName: String? = null,
    var dateOfBirth: String? = null,
    var relationship: String? = null,
    @Serializable(with = OBInvestorGenderKotlinXSerializer::class)
    val gender: OBInvestorGender? = null,
    val email: String? = null,
    val mobile: String? = null,
    val salutation: String? = null,
    var address: OBInvestorAddressInfo? = null,
    val nomineeId: String? = null,
    var guardian: OBInvestorGuardianInfo? = null,
    var percentage: Int = 5,
    val investorId: String? = null,
    val editable: Boolean? = null,
    val removable: Boolean? = null,
    val status: String? = null,
    val identityType: String? = null,
    val identityNumber: String? = null,
    @Transient var nomineeIndexId: Int? = null,
    @Transient var isSameAsFirstNomineeAddress: Boolean = false,
)
