/*
 * Serializable request body pairing a PAN with a resident type and an optional campaign.
 */
package com.elsavo.network.model.request

import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.model.enumeration.OBResidentTypeKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * Resident type is encoded by its own custom serializer, and campaign may be null.
 */
@Serializable
data class OBPanUpdateRequest(
    val pan: String,
    @Serializable(OBResidentTypeKotlinXSerializer::class)
    val residentType: OBResidentType,
    val campaign: OBCampaign?
)
