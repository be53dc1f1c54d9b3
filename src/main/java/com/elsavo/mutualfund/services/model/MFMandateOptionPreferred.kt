/*
 * Serializable mandate option that pairs required amount bounds with an ordered list of preferred
 * mandate types.
 */
package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.services.model.enumeration.MFMandateType
import com.elsavo.mutualfund.services.model.enumeration.MFMandateTypeKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * Each element of preferred is encoded and decoded through MFMandateTypeKotlinXSerializer instead
 * of MFMandateType's own serializer.
 */
@Serializable
data class MFMandateOptionPreferred(
    val amounts: MFMandateAmountMandatory,
    val preferred: List<@Serializable(with = MFMandateTypeKotlinXSerializer::class) MFMandateType>,
)
