/*
 * Holds mutable power STP settings with defaults for date, frequency and minimum amounts.
 */
package com.elsavo.mutualfund.services.model

data class MFPowerSTPConfig(
    var stpDate: Int = 7,
    var frequency: String = "month",
    var minimumAmount : Double = 120000.0,
    var monthlyMinAmount : Double = 10000.0
)
