/*
 * Holds an advisor's profile and contact details decoded through kotlinx.serialization, with every
 * field a nullable String defaulting to null, so a key missing from the input leaves that property
 * null instead of failing decoding.
 */
package com.elsavo.dashboard.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Apart from advisorBrochuerUrl, which is read from advisor_Brochuer_Url, each property uses its
 * own name as its key.
 */
@Serializable
data class AdvisorInfoData(
    val advisorName: String? = null,
    val advisorFirmName: String? = null,
    val eMail: String? = null,
    val urlPath: String? = null,
    @SerialName("advisor_Brochuer_Url") val advisorBrochuerUrl: String? = null,
    val addressLine1: String? = null,
    val addressLine2: String? = null,
    val city: String? = null,
    val state: String? = null,
    val phone: String? = null,
    val arnNo: String? = null,
    val advisorUserName: String? = null,
    val advisorUserMail: String? = null,
    val advisorUserPhone: String? = null,
    val advisorLogo: String? = null,
    val cityDescription: String? = null,
    val stateDescription: String? = null,
    val pincode: String? = null
)
