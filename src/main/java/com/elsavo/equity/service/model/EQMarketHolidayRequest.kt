/*
 * Carries a year as text, a list of integer months and an optional notification flag that defaults
 * to null.
 */
package com.elsavo.equity.service.model

data class EQMarketHolidayRequest(
    val year: String,
    val month: List<Int>,
    val isNotification: Boolean? = null,
)
