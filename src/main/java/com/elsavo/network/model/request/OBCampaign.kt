/*
 * Models campaign attribution parameters for kotlinx.serialization; SerialName maps each property
 * to its snake_case utm_ key.
 */
package com.elsavo.network.model.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so any subset decodes; only utmSource and utmUrl are var and can be
 * set after construction.
 */
@Serializable
data class OBCampaign(
    @SerialName("utm_source")
    var utmSource: String? = null,
    @SerialName("utm_campaign")
    val utmCampaign: String? = null,
    @SerialName("utm_medium")
    val utmMedium: String? = null,
    @SerialName("utm_id")
    val utmId: String? = null,
    @SerialName("utm_content")
    val utmContent: String? = null,
    @SerialName("utm_url")
    var utmUrl: String? = null,
    @SerialName("utm_term")
    val utmTerm: String? = null,
    @SerialName("utm_partner")
    val utmPartner: String? = null
)
