package com.elsavo.mutualfund.services.model

import com.elsavo.mutualfund.utils.MFUtils

/**
 * A null amount is formatted as zero instead of failing.
 */
fun getFormattedAmount(amount: Double?): String {
    return MFUtils.getFormattedDecimalNumber(amount ?: 0.0)
}
