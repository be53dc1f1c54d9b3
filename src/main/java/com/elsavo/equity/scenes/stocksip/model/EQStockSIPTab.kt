/*
 * Two parcelable singleton subtypes, active and expired, each hold a fixed string in the private
 * value field.
 */
package com.elsavo.equity.scenes.stocksip.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Sealed, so an exhaustive when needs only these two branches.
 */
sealed class EQStockSIPTab(private val value: String) : Parcelable {
    @Parcelize
    object StockSIPActive : EQStockSIPTab("STOCK_SIP_ACTIVE")

    @Parcelize
    object StockSIPExpired : EQStockSIPTab("STOCK_SIP_EXPIRED")

    companion object {

    }
}
