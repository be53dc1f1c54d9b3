/*
 * Pairs one service provider with a flag saying whether it is enabled.
 */
package com.elsavo.network.model.response

import com.elsavo.network.model.enumeration.OBServiceProvider
import com.elsavo.network.model.enumeration.OBServiceProviderKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * The provider field is read and written by OBServiceProviderKotlinXSerializer.
 */
@Serializable
data class OBServiceAvailability(
    val enabled: Boolean,
    @Serializable(with = OBServiceProviderKotlinXSerializer::class)
    val provider: OBServiceProvider,
)
