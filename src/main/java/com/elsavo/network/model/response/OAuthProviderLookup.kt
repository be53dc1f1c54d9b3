/*
 * Extension helpers that look up provider health items. Java callers reach them through the class
 * OAuthHealthResponseKt.
 */
@file:JvmName("OAuthHealthResponseKt")

package com.elsavo.network.model.response

import com.elsavo.network.model.enumeration.AuthProvider
import com.elsavo.network.model.enumeration.ProviderStatus

/**
 * Returns the first item for the provider, or null if there is none.
 */
fun List<FIOAuthItem>.findAuthProvider(provider: AuthProvider) = this.find { it.provider == provider }

/**
 * True only when a Google entry exists with a status other than Up. A missing entry counts as
 * enabled.
 */
fun List<FIOAuthItem>.isGoogleSignInDisabled() =
    (this.findAuthProvider(AuthProvider.Google)?.let { it.status != ProviderStatus.Up } ?: false)
