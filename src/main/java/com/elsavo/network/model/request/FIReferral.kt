/*
 * Pairs a referral code with its referral type.
 */
package com.elsavo.network.model.request

import com.elsavo.network.model.enumeration.FIRefferalType
import com.elsavo.network.model.enumeration.FIRefferalTypeKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * Both fields are required, and type is read and written through FIRefferalTypeKotlinXSerializer.
 */
@Serializable
data class FIReferral(val code: String, @Serializable(with = FIRefferalTypeKotlinXSerializer::class) val type: FIRefferalType)
