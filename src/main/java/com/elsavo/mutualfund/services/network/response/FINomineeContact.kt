/*
 * Holds a nominee's mobile and email; kotlinx serialization requires both, since neither has a
 * default.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
data class FINomineeContact(
    val mobile: String,
    val email: String
)
