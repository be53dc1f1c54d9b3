/*
 * Models a kotlinx-serializable authorization request that pairs an identity provider and grant
 * type with a grant string, plus optional account and attribution fields.
 */
package com.elsavo.network.model.request

import com.elsavo.network.model.enumeration.AuthProvider
import com.elsavo.network.model.enumeration.AuthProviderSerializer
import com.elsavo.network.model.enumeration.IdentityProviderGrantType
import com.elsavo.network.model.enumeration.IdentityProviderGrantTypeSerializer
import kotlinx.serialization.Serializable

/**
 * The provider and grant type use their own serializers instead of the default encoding. The
 * nullable fields default to null, so callers may omit them, and whether those defaults are
 * written depends on the Json instance's encodeDefaults setting.
 */
@Serializable
data class FIOAuthAuthorizeRequest(
    @Serializable(with = AuthProviderSerializer::class)
    val provider: AuthProvider,
    @Serializable(with = IdentityProviderGrantTypeSerializer::class)
    val grantType: IdentityProviderGrantType,
    val grant: String,
    val email: String? = null,
    val fundsTag: String? = null,
    val relationshipManagerId: String? = null,
    val plId: String? = null,
    val campaign: OBCampaign? = null,
    val userAgent: String? = null,
    val refferal: FIReferral? = null,
)
