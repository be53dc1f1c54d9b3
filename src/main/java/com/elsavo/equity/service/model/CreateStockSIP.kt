/*
 * Serializable result holding a required code, boolean outcome and description.
 */
package com.elsavo.equity.service.model

import kotlinx.serialization.Serializable

@Serializable
data class CreateStockSIP(
    val code: Int,
    val result: Boolean,
    val description: String
)
