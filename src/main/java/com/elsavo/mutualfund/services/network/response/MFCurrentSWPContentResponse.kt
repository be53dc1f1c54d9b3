/*
 * Carries one page of current SWP schemes together with the paging fields that describe it.
 */
package com.elsavo.mutualfund.services.network.response

import com.elsavo.mutualfund.services.model.MFCurrentSWPScheme
import kotlinx.serialization.Serializable

/**
 * totalPages, page and count have no defaults, so they must be supplied.
 */
@Serializable
data class MFCurrentSWPContentResponse(
    var schemes: List<MFCurrentSWPScheme> = emptyList(),
    var totalPages: Int,
    var page: Int,
    var count: Int,
    var next: String = "",
    var last: Boolean = false,
    var first: Boolean = false
)
