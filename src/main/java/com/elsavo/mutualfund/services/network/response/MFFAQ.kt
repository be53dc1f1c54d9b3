/*
 * Immutable FAQ entry pairing a question with its answer under an integer id; no field has a
 * default.
 */
package com.elsavo.mutualfund.services.network.response

data class MFFAQ(
    val id: Int,
    val question: String,
    val answer: String
)
