/*
 * Serializable dashboard made of five optional sections, each read from its own serialized key; a
 * missing key leaves that section null.
 */
package com.elsavo.dashboard.model.response

import com.elsavo.dashboard.model.Bond
import com.elsavo.dashboard.model.Equity
import com.elsavo.dashboard.model.FD
import com.elsavo.dashboard.model.Gold
import com.elsavo.dashboard.model.MF
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserDashboard(
    @SerialName("mf")
    val mf: MF? = null,
    @SerialName("equity")
    val equity: Equity? = null,
    @SerialName("gold")
    val gold: Gold? = null,
    @SerialName("fd")
    val fd: FD? = null,
    @SerialName("bond")
    val bond: Bond? = null
)
