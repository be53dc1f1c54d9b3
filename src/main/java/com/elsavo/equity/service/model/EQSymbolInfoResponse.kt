/*
 * Wraps a list of symbol records for kotlinx serialization, falling back to an empty list when the
 * field is absent.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.scenes.model.SymbolInfo
import kotlinx.serialization.Serializable

@Serializable
data class EQSymbolInfoResponse(
    val data: List<SymbolInfo> = emptyList()
) : CommonResponse()
