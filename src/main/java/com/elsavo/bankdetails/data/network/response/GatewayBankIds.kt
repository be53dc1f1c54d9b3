/*
 * Holds optional tpsl and upi bank ids; absent keys decode as null.
 */
package com.elsavo.bankdetails.data.network.response

import kotlinx.serialization.Serializable

@Serializable
data class GatewayBankIds(
    val tpsl: String? = null,
    val upi: String? = null
)
