/*
 * Serializable request naming one scrip by symbol, scrip code, exchange and EQSegment, with a
 * nullable name.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.service.model.enumeration.EQSegment
import kotlinx.serialization.Serializable

@Serializable
data class DeleteWatchListRequest(
    val symbol: String,/*scrip name*/
    val scripCode: String,/*scrip code*/
    val exchange: String,
    val segment: EQSegment,
    val name: String?,
)
