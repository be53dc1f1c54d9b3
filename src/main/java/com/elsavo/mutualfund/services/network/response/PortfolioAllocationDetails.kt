/*
 * Holds one named allocation row; equity, debt, others and total stay strings, and any field
 * missing from the input decodes to null.
 */
package com.elsavo.mutualfund.services.network.response

import kotlinx.serialization.Serializable

@Serializable
data class PortfolioAllocationDetails(val name: String? = null,
    val equity: String? = null,
    val debt: String?   = null,
    val others: String? = null,
    val total: String?  = null)
