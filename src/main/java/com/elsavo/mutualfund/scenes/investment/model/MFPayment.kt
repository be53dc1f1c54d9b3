/*
 * Holds one payment's status fields, identifiers, amount, date, mode and product, all as strings.
 */
package com.elsavo.mutualfund.scenes.investment.model

data class MFPayment(
    val pStatus: String,
    val paymentId: String,
    val bankRefId: String,
    val paymentStatus: String,
    val amount: String,
    val trasactionDate: String,
    val paymentMode: String,
    val product: String
)
