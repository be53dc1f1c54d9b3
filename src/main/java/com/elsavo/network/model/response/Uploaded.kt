/*
 * Holds an upload response; every field defaults to null, so kotlinx.serialization decodes
 * payloads missing any key.
 */
package com.elsavo.network.model.response

import kotlinx.serialization.Serializable

@Serializable
data class Uploaded(
    val data: UploadedBankData? = null,
    val fileName: String? = null,
    val idType: String? = null,
    val referenceId: String? = null,
    val type: String? = null
)
