/*
 * Represents one stock listing as a kotlinx-serializable value; segment and exchange go through
 * custom serializers, and companyName, segment and scripCode may be null.
 */
package com.elsavo.equity.service.model

import com.elsavo.equity.service.model.enumeration.EQSegment
import com.elsavo.equity.service.model.enumeration.EQSegmentKotlinXSerializer
import kotlinx.serialization.Serializable
import unnamed.EQExchanges
import unnamed.EQExchangesSerializer

/**
 * Equality covers all six fields, so the same isin on two exchanges gives distinct values.
 */
@Serializable
data class EQStock(
    public val symbol: String,
    public val isin: String,
    public val companyName: String?,
    @Serializable(with = EQSegmentKotlinXSerializer::class)
    public val segment: EQSegment?,
    @Serializable(with = EQExchangesSerializer::class)
    public val exchange: EQExchanges,
    public val scripCode: String?

)
