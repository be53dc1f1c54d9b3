/*
 * Pairs an auth provider with its status for serialization. Both fields use their own serializers
 * rather than the default enum handling, and neither has a default, so decoding input without
 * either field fails.
 */
package com.elsavo.network.model.response

import com.elsavo.network.model.enumeration.AuthProvider
import com.elsavo.network.model.enumeration.AuthProviderSerializer
import com.elsavo.network.model.enumeration.ProviderStatus
import com.elsavo.network.model.enumeration.ProviderStatusSerializer
import kotlinx.serialization.Serializable

@Serializable
data class FIOAuthItem(
    @Serializable(with = AuthProviderSerializer::class)
    val provider: AuthProvider,
    @Serializable(with = ProviderStatusSerializer::class)
    val status: ProviderStatus,
)
