/*
 * Serializable payload pairing an investor id with an optional campaign.
 */
package com.elsavo.network.model.request

import kotlinx.serialization.Serializable

/**
 * Campaign defaults to null, so decoded input may omit it.
 */
@Serializable
data class OBRegistrationConfirm(
    val investorId: String,
    val campaign: OBCampaign? = null
)
