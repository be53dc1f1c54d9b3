/*
 * Holds one user's profile as a kotlinx-serializable data class with mutable fields: identity and
 * contact details, a risk profile reference with an optional default type, a nullable investor
 * list, and management user details. The two enum fields are encoded through their own
 * serializers.
 */
package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.services.model.enumeration.MFManagementUserRole
import com.elsavo.mutualfund.services.model.enumeration.MFManagementUserRoleKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFRiskProfileType
import com.elsavo.mutualfund.services.model.enumeration.MFRiskProfileTypeKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * userId, emailId, name, plId, managementUserId and managementUserRoles have no defaults, so
 * decoding fails if any is missing. Every other field falls back to null when absent.
 */
@Serializable
data class MFUserProfile(
    var userId:Int,
    var uuid: String? = null,
    var emailId:String,
    var mobile:String?=null,
    var name: String,
    var plId: Int,
    var token:String?=null,
    var segment:String?=null,
    var riskProfileId:String?=null,
    @Serializable(with = MFRiskProfileTypeKotlinXSerializer::class)
    var defaultRiskProfileType: MFRiskProfileType?=null,
    var investors: MutableList<MFInvestor>?=null,
    var managementUserId:Int,
    @Serializable(with = MFManagementUserRoleKotlinXSerializer::class)
    var managementUserRoles: MFManagementUserRole,
    var countryCode: String?=null
)
