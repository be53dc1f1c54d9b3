/*
 * Serializable request body for registering an event against an investor, naming the block and
 * event; action and product go through their own custom serializers instead of default enum
 * encoding.
 */
package com.elsavo.network.model.request

import com.elsavo.mutualfund.services.model.enumeration.FIProduct
import com.elsavo.mutualfund.services.model.enumeration.FIProductKotlinXSerializer
import com.elsavo.network.model.enumeration.OBRegisterAction
import com.elsavo.network.model.enumeration.OBRegisterActionKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * Callers may omit value and product, which default to null and MutualFund; whether these defaults
 * are written out depends on the encoder's configuration.
 */
@Serializable
data class FIRegisterEventRequest(
    val investorId: String
    ,@Serializable(with = OBRegisterActionKotlinXSerializer::class) val action: OBRegisterAction
    ,val value: String? = null
    ,val blockName: String
    ,val eventName: String
    ,@Serializable(with = FIProductKotlinXSerializer::class) val product: FIProduct = FIProduct.MutualFund
)
