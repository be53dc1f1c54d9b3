/*
 * Serializable nominee payload that holds a list of nominees and an opt-out flag.
 */
package com.elsavo.equity.service.model

import com.elsavo.network.model.request.OBInvestorNomineeInfo
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class NewNominees(
    @SerialName("nominees")
    val data: List<OBInvestorNomineeInfo>? = emptyList(),
    val optedOut: Boolean = false
)
