/*
 * kotlinx-serializable pair of a file's content string and its fileName.
 */
package com.elsavo.equity.service.model

import kotlinx.serialization.Serializable

@Serializable
data class CMRFile(
    val content: String,
    val fileName: String
)
