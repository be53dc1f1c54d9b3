/*
 * Holds one FAQ entry as immutable values, with equality and copying generated by the data class.
 */
package com.elsavo.accountaggregator.dashboard.data.network.model.response

data class AccountAggFAQResponse(
    val id: Int,
    val title: String,
    val question: String,
    val format: String,
    val answer: String,
    val category: String,
    val code: Int
)
