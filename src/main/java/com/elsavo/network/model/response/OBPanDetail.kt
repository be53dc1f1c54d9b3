package com.elsavo.network.model.response

import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.model.enumeration.OBResidentTypeKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * PAN details of the investor as the PAN search, PAN update and profile review return them.
 */
@Serializable
data class OBPanDetail(
    val investorName: String? = null,
    val firstName: String? = null,
    val middleName: String? = null,
    val lastName: String? = null,
    val pan: String? = null,
    @Serializable(with = OBResidentTypeKotlinXSerializer::class)
    val residentType: OBResidentType? = null,
    val investorId: String? = null,
    val registrationType: String? = null
)
