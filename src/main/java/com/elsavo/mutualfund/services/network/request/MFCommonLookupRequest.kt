/*
 * Holds the lookup types that a request asks for, so kotlinx.serialization can encode them as the
 * request body.
 */
package com.elsavo.mutualfund.services.network.request

import com.elsavo.mutualfund.services.model.enumeration.MFLookupType
import com.elsavo.mutualfund.services.model.enumeration.MFLookupTypeKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * The type-use annotation makes MFLookupTypeKotlinXSerializer encode each element of types, not
 * the list as a whole.
 */
@Serializable
data class MFCommonLookupRequest(
    val types: List<@Serializable(with = MFLookupTypeKotlinXSerializer::class) MFLookupType>
)
