/*
 * Carries one string value, selected, decoded from an equity investor response.
 */
package com.elsavo.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class EquityInvestorData(val selected: String)
