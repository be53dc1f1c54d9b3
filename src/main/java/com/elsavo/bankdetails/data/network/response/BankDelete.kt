package com.elsavo.bankdetails.data.network.response

import kotlinx.serialization.Serializable

/**
 * Result of deleting a bank account; the same shape as DeleteMandate.
 */
@Serializable
data class BankDelete(
    val code: Int,
    val description: String,
    val result: Boolean
)
