/*
 * Three required strings, encodable by kotlinx.serialization because the class is @Serializable.
 */
package com.elsavo.bankdetails.data.network.request

import kotlinx.serialization.Serializable

@Serializable
data class MakePrimaryBankRequest(
    val investorId: String,
    val userBankId: String,
    val type: String
)
