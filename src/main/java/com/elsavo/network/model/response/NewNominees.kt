/*
 * Serializable nominee list, read from the "nominees" key and defaulting to empty, plus an opt-out
 * flag defaulting to false.
 */
package com.elsavo.network.model.response

import com.elsavo.network.model.request.OBInvestorNomineeInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NewNominees(
    @SerialName("nominees")
    val data : List<OBInvestorNomineeInfo>? = emptyList(),
    val optedOut: Boolean = false
)
