package com.elsavo.equity.service.model

import kotlinx.serialization.Serializable

/**
 * Renames the client's watch list oldName to newName.
 */
@Serializable
data class WatchListRenameRequest(
    val newName: String,
    val oldName: String,
    val clientId: String
)
