/*
 * Models a stock SIP status as three serializable singleton objects, each carrying its lowercase
 * wire string, and the companion's invoke maps such a string back to its object.
 */
package com.elsavo.equity.service.model.enumeration

import kotlinx.serialization.Serializable

@Serializable
sealed class EQStockSIPStatus(val value: String) {

    @Serializable
    object Active : EQStockSIPStatus(value = ACTIVE)

    @Serializable
    object Cancelled : EQStockSIPStatus(value = CANCELLED)

    @Serializable
    object Expired : EQStockSIPStatus(value = EXPIRED)

    companion object {
        const val ACTIVE = "active"
        const val CANCELLED = "cancelled"
        const val EXPIRED = "expired"
        /**
         * Matching is exact, so any other string, including different casing such as "Active",
         * returns null instead of a status.
         */
        operator fun invoke(value: String): EQStockSIPStatus? {
            return when (value) {
                ACTIVE -> Active
                CANCELLED -> Cancelled
                EXPIRED -> Expired
                else -> null
            }
        }
    }
}
