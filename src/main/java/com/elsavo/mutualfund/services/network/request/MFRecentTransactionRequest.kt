/*
 * Serializable request body holding an optional holding profile identifier.
 */
package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.Serializable

@Serializable
data class MFRecentTransactionRequest(val holdingProfileId: String? = null)
