/*
 * Holds one bank account record from a network response, read and written through
 * kotlinx.serialization.
 */
package com.elsavo.network.model.response

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the input decode as null instead of
 * failing.
 */
@Serializable
data class BankInfo(
    val investorId: String? = null,
    val bankId: String? = null,
    val userBankId: String? = null,
    val accountType: String? = null,
    val bankAccountType: String? = null,
    val accountNo: String? = null,
    val ifsc: String? = null,
    val cheque: String? = null,
    val bankName: String? = null,
    val verified: Boolean? = null,
    val verifiedIn: String? = null
)
