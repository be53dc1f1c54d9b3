/*
 * Serializable payload holding a year and a month as plain integers, with no range check.
 */
package com.elsavo.equity.service.network.request

import kotlinx.serialization.Serializable

@Serializable
data class EQMarketHolidaysRequest(
    var year:Int,
    var month:Int
)
