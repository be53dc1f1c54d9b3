/*
 * Serializable request body pairing a client id with an account status action and remarks.
 */
package com.elsavo.equity.service.network.request

import com.elsavo.equity.service.model.enumeration.AccountStatus
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so any subset can be supplied when constructing.
 */
@Serializable
data class AccountStatusRequest(
    val clientId: String? = null,
    val action: AccountStatus? = null,
    val remarks: String? = ""
)
