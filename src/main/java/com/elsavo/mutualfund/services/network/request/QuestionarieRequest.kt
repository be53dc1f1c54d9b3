/*
 * Serializable request grouping answers under a type; omitted arguments give "Pre-Redemption" and
 * an empty answer list.
 */
package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.Serializable

@Serializable
data class QuestionarieRequest(val type: String = "Pre-Redemption",
                               var answers: List<QuestionareAnswer> = emptyList())
