/*
 * Defines a kotlinx.serialization request body whose two enum fields are encoded by their own
 * custom serializers instead of the default enum handling.
 */
package com.elsavo.network.model.request

import com.elsavo.network.model.enumeration.DeliveryInstruction
import com.elsavo.network.model.enumeration.DeliveryInstructionKotlinXSerializer
import com.elsavo.network.model.enumeration.OBEQDematType
import com.elsavo.network.model.enumeration.OBEQDematTypeKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * Only dematType and documents have defaults, so decoding fails when any other field is absent;
 * documents starts as an empty list but can still be set to null.
 */
@Serializable
data class FIOBEqSegmentBodyRequest(
    @Serializable(with = OBEQDematTypeKotlinXSerializer::class)
    val dematType: OBEQDematType? = null,
    val documents: List<EqSegmentDocumentBody>? = emptyList(),
    val standingInstruction: SegmentActivationInstructions,
    val investorId: String,
    @Serializable(with = DeliveryInstructionKotlinXSerializer::class)
    val deliveryInstruction: DeliveryInstruction,
    val segments: List<SegmentOpted>

)
