/*
 * Models a profile status response for kotlinx.serialization; decoding fails if uuid, activated or
 * investorId is absent, while every other missing field falls back to null or an empty status
 * list.
 */
package com.elsavo.network.model.response

import com.elsavo.network.model.enumeration.OBResidentType
import com.elsavo.network.model.enumeration.OBResidentTypeKotlinXSerializer
import kotlinx.serialization.Serializable

/**
 * residentType is decoded by OBResidentTypeKotlinXSerializer instead of the default enum
 * serializer.
 */
@Serializable
data class ProfileStatusData(
    val uuid: String,
    val activated: Boolean,
    val investorId: String,
    val investorName: String? = null,
    val registrationType: String? = null,
    @Serializable(with = OBResidentTypeKotlinXSerializer::class)
    val residentType: OBResidentType? = null,
    val email: String? = null,
    val mobile: String? = null,
    val dateOfBirth: String? = null,
    val gender: String? = null,
    val status: List<OBProfileStatus> = emptyList(),
    val rekyc: Boolean? = null,
    val isPanRetrievableViaMobileNo: Boolean? = null
)
