/*
 * Divisors that formatAmount uses to pick the thousand, lakh and crore tiers.
 */
package com.elsavo.accountaggregator.dashboard.extensions

import java.math.BigDecimal

object NumberConstants{
    val BIG_DECIMAL_THOUSANDS: BigDecimal = BigDecimal("1000")
    val BIG_DECIMAL_LAKHS: BigDecimal = BigDecimal("100000")
    val BIG_DECIMAL_CRORES: BigDecimal = BigDecimal("10000000")
}
