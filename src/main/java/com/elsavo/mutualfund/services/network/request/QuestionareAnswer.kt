/*
 * Serializable record of one answer: a question id, an answer string and an answer id.
 */
package com.elsavo.mutualfund.services.network.request

import kotlinx.serialization.Serializable

@Serializable
data class QuestionareAnswer(
    var questionId: String,
    var answer: String,
    var answerId: String
)
