/*
 * Serializable request body carrying one integer field, refereeUserId.
 */
package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.Serializable

@Serializable
data class FIReferralRedeemRequest(val refereeUserId: Int)
