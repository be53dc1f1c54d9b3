/*
 * Holds a list of market holiday entries in a serializable CommonResponse, and data starts as an
 * empty list.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.service.model.enumeration.EQMarketHoliday
import kotlinx.serialization.Serializable

@Serializable
class EQMarketHolidayResponse : CommonResponse() {
    val data: List<EQMarketHoliday> = emptyList()
}
