package com.elsavo.bankdetails.data.network.response

import kotlinx.serialization.Serializable

/**
 * Address block of a bank account in the bank list; the screens show its branch name.
 */
@Serializable
data class BankAddress(
    val branchName: String? = null
)
