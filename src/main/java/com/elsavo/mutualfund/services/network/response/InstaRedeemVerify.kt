/*
 * Decodes an instant-redemption verification reply with kotlinx.serialization, carrying numeric
 * codes, an optional description, status flags and a reference id.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

/**
 * Only maxRedeemableAmount has a default, so just that key may be absent; every other key must be
 * present, even the nullable ones.
 */
@Serializable
class InstaRedeemVerify(
    val responseCode: Double,
    val description: String?,
    val errorCode: Double?,
    val serviceProvider: String,
    val redeemable: Boolean,
    val maxRedeemableAmount: String? = null,
    val serviceEnabled: Boolean,
    val redemptionSuccess: Boolean,
    val error: Boolean,
    val referenceId: String
)
