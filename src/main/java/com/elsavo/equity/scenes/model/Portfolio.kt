package com.elsavo.equity.scenes.model

/**
 * Decimal separator follows the device's default locale.
 */
fun Double.formatAsPrice(): String = "%.2f".format(this) // Price with 2 decimal places

/**
 * %% is a literal percent sign: 12.5 gives "12.50%".
 */
fun Double.formatAsPercentage(): String = "%.2f%%".format(this)
