/*
 * Serializable pair of optional bank identifiers, tpsl and upi, each null when absent.
 */
package com.elsavo.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class GatewayBankIds(var tpsl: String? = null, var upi: String? = null)
