/*
 * Holds one mandate option as a kotlinx-serializable value: its type, provider, a healthy flag, a
 * message and amounts, each of which may be absent.
 */
package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.services.model.enumeration.MFMandateProvider
import com.elsavo.mutualfund.services.model.enumeration.MFMandateProviderKotlinXSerializer
import com.elsavo.mutualfund.services.model.enumeration.MFMandateType
import com.elsavo.mutualfund.services.model.enumeration.MFMandateTypeKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding succeeds even when a key is missing. Type and
 * provider are encoded and decoded through the named custom serializers instead of generated ones.
 */
@Serializable
data class MFAvailableMandateOption(
    @Serializable(with = MFMandateTypeKotlinXSerializer::class) val type: MFMandateType? = null,
    @Serializable(with = MFMandateProviderKotlinXSerializer::class) val provider: MFMandateProvider? = null,
    val healthy: Boolean? = null,
    val message: String? = null,
    val amounts: MFMandateAmount? = null
)
