/*
 * Nested payload inside Uploaded.data; a missing userBankId decodes to null.
 */
package com.elsavo.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class UploadedBankData(
    val userBankId: String? = null,
)
