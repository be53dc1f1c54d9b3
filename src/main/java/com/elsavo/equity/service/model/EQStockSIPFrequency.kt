/*
 * Models a schedule as one of three kinds, each passing its wire string to value. Weekly carries a
 * weekday and Monthly carries a day number; EQStockSIPFrequencySerializer encodes it.
 */
package com.elsavo.equity.service.model

import kotlinx.serialization.Serializable

@Serializable(with = EQStockSIPFrequencySerializer::class)  // Custom serializer
sealed class EQStockSIPFrequency(val value: String) {

    companion object {
        const val DAILY = "DAILY"
        const val WEEKLY = "WEEKLY"
        const val MONTHLY = "MONTHLY"
    }

    object Daily : EQStockSIPFrequency(DAILY)

    class Weekly(val day: EQStockSIPWeekDay) : EQStockSIPFrequency(WEEKLY)

    class Monthly(val dayOfMonth: Int) : EQStockSIPFrequency(MONTHLY)
}
