package com.elsavo.dashboard.model.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Equity API model
 */

@Serializable
data class EQUserResponse(

    @SerialName("eqUsers")
    val equityUsers: List<EQUserData> = emptyList(),
    val prePaidMsg: String? = null,
    val prepaidMaxAmount: Int? = null,
    @SerialName("notActInvList")
    val nonEquityUsers: List<EQUserData> = emptyList(),
    @SerialName("notRegInvList")
    val notReqisteredEquityUser: List<EQUserData> = emptyList(),
    @SerialName("isNewEquityPlatformUser")
    val isNewEquityPlatformUser: Boolean? = null,
    val prepaidMinAmount: Int? = null
)
