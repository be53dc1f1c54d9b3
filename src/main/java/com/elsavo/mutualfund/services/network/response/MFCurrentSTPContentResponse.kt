/*
 * Holds one page of current STP schemes along with its paging position, page count and sizes.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.MFCurrentSTPScheme
import kotlinx.serialization.Serializable

/**
 * Under kotlinx.serialization, totalPages, page, count and size must be present, while the other
 * fields fall back to their defaults.
 */
@Serializable
data class MFCurrentSTPContentResponse(
    var schemes: List<MFCurrentSTPScheme> = emptyList(),
    var totalPages: Int,
    var page: Int,
    var count: Int,
    var size: Int,
    var next: String = "",
    var last: Boolean = false,
    var first: Boolean = false,
)
