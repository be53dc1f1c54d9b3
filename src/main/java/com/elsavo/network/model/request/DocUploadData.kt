/*
 * Serializable request body carrying one optional bank id, which stays null when not given.
 */
package com.elsavo.network.model.request

import kotlinx.serialization.Serializable

@Serializable
data class DocUploadData(
    val userBankId: String? = null
)
