/*
 * Message with an Int image value, header and content text.
 */
package com.elsavo.mutualfund.compose.mandate.component

data class MandateMessage(
    val image: Int,
    val header: String,
    val content: String,
)
