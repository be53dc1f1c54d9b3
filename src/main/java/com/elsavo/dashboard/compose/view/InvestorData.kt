/*
 * Holds an investor's id and name, both optional and null by default.
 */
package com.elsavo.dashboard.compose.view

data class InvestorData(
    val investorId: String? = null,

    val investorName: String? = null
)
