/*
 * Holds an instalment count plus an optional frequency that a custom serializer decodes.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.enumeration.MFSTPFrequency
import com.elsavo.mutualfund.services.model.enumeration.MFSTPFrequencyKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * Because frequency defaults to null, kotlinx.serialization treats it as optional, so only
 * noOfInstallments must be present.
 */
@Serializable
internal data class Regular(
    val noOfInstallments: Int,
    @Serializable(with = MFSTPFrequencyKotlinXSerializer::class)
    val regular: MFSTPFrequency? = null
)
