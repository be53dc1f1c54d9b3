/*
 * Defines the three management roles as singleton objects, each carrying its lowercase wire
 * string. The string-to-role mapping lives in the two deserializers, not here.
 */
package com.elsavo.mutualfund.services.model.enumeration

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization reads and writes this type through MFManagementUserRoleKotlinXSerializer.
 */
@Serializable(with = MFManagementUserRoleKotlinXSerializer::class)
sealed class MFManagementUserRole(val value: String) {
    companion object {
        const val ADMIN = "admin"
        const val ADVISOR = "advisor"
        const val USER = "user"
    }

    object Admin : MFManagementUserRole(ADMIN)
    object Advisor : MFManagementUserRole(ADVISOR)
    object User : MFManagementUserRole(USER)
}
