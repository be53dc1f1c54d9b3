/*
 * Response model decoded by kotlinx.serialization, holding an allowed auth type and a
 * changeAllowed flag.
 */
package com.elsavo.network.model.response

import com.elsavo.network.model.enumeration.AllowedAuthType
import com.elsavo.network.model.enumeration.AllowedAuthTypeKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * allowedAuthType is decoded through AllowedAuthTypeKotlinXSerializer, not the default enum
 * serializer.
 */
@Serializable
data class UserExists(
    @Serializable(with = AllowedAuthTypeKotlinXSerializer::class)
    val allowedAuthType: AllowedAuthType,
    val changeAllowed: Boolean
)
