/*
 * Serializable record that groups one folio with its JSON "transactions" list, which is empty if
 * missing; the folio is required.
 */
package com.elsavo.gold.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GoldTransaction(
    @SerialName("transactions")
    val goldTransaction: List<Transactions> = emptyList(),
    val folio: String
)
