package com.elsavo.network.model.response

import kotlinx.serialization.Serializable

/**
 * Branch address of a bank account.
 */
@Serializable
data class OBBankAddress(
    val addressLine1: String? = null,
    val branchName: String? = null,
    val addressLine2: String? = null,
    val city: String? = null,
    val district: String? = null,
    val state: String? = null,
    val pincode: String? = null
)
