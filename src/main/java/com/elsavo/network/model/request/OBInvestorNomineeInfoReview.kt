/*
 * Holds one nominee's details for an investor review request and is converted to and from JSON
 * with kotlinx.serialization. Gender goes through its own custom serializer, while address and
 * guardian are carried as nested objects.
 */
package com.elsavo.network.model.request

import com.elsavo.network.model.enumeration.OBInvestorGender
import com.elsavo.network.model.enumeration.OBInvestorGenderKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * When the input has no percentage, it defaults to 5, not zero. Every transient field has a
 * default value, because kotlinx.serialization requires one for fields it never reads.
 */
@kotlinx.serialization.Serializable
data class OBInvestorNomineeInfoReview(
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
    var address: OBInvestorAddressInfoReview? = null,
    val nomineeId: String? = null,
    var guardian: OBInvestorGuardianInfo? = null,
    var percentage: Int = 5,
    val investorId: String? = null,
    val editable: Boolean? = null,
    val removable: Boolean? = null,
    val status: String? = null,
    // Not part of the serialized form.
    @kotlinx.serialization.Transient var nomineeIndexId: Int? = null,
    @kotlinx.serialization.Transient var isSameAsFirstNomineeAddress: Boolean = false,
)
