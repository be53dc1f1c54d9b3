/*
 * Models the five weekdays a stock SIP can run on as serializable singletons, each holding its
 * uppercase string code. The companion maps a code back to its object and lists the days from
 * Monday to Friday.
 */
package com.elsavo.equity.service.model

import kotlinx.serialization.Serializable

@Serializable
sealed class EQStockSIPWeekDay(
    val value: String
) : java.io.Serializable {
    @Serializable
    object Monday : EQStockSIPWeekDay(MONDAY)

    @Serializable
    object Tuesday : EQStockSIPWeekDay(TUESDAY)

    @Serializable
    object Wednesday : EQStockSIPWeekDay(WEDNESDAY)

    @Serializable
    object Thursday : EQStockSIPWeekDay(THURSDAY)

    @Serializable
    object Friday : EQStockSIPWeekDay(FRIDAY)

    companion object {
        // Unknown values fall back to Monday.
        operator fun invoke(value: String): EQStockSIPWeekDay = when (value) {
            MONDAY -> Monday
            THURSDAY -> Thursday
            TUESDAY -> Tuesday
            WEDNESDAY -> Wednesday
            FRIDAY -> Friday
            else -> Monday
        }

        /**
         * Builds a new mutable list on each call, so a caller can change it without affecting
         * other callers.
         */
        fun getEQWeekDaysList(): ArrayList<EQStockSIPWeekDay> {
            return arrayListOf(
                Monday, Tuesday, Wednesday, Thursday, Friday
            )
        }

        const val MONDAY = "MONDAY"
        const val TUESDAY = "TUESDAY"
        const val WEDNESDAY = "WEDNESDAY"
        const val THURSDAY = "THURSDAY"
        const val FRIDAY = "FRIDAY"
    }

}
