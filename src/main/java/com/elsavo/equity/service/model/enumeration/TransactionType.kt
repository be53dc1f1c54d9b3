/*
 * Two-value trade side, serializable through kotlinx.serialization by constant name.
 */
package com.elsavo.equity.service.model.enumeration

import kotlinx.serialization.Serializable

@Serializable
enum class TransactionType {
    BUY, SELL
}
