/*
 * Lists the three contexts in which authenticate can be called.
 */
package com.zoho.livechat.android.modules.jwt.domain.entities

internal enum class AuthenticationType {
    Initialisation,
    Renewal,
    ApiCallValidation
}
